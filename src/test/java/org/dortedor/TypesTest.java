/*
 * Tests define script types with "::", call their functions and check default parameters, scopes,
 * refused definitions and the hint lists that a trailing "…" prints.
 */
package org.dortedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Types of the script, their functions, "this", return values and hints.
 */
class TypesTest {

	/**
	 * scaled returns a new Point with a default factor of 2; show prints the point and returns
	 * this, so calls can go on after it.
	 */
	private static final String POINT = "::Point(Int x, Int y)\n\t:sum\n\t\tx + y\n\t:scaled(Int f = 2)\n\t\treturn(Point(x * f, y * f))\n"
		+ "\t:show\n\t\tthis.print(\"(\" + x + \"|\" + y + \")\")\n\t\tthis\n";


	@Test
	void pointAndHints() throws Throwable {
		// Point(2, 3).sum is 5, scaled by 2 shows (4|6), scaled by 3 sums 6 + 9 = 15; "p.s…" lists
		// the functions starting with s, and "p.scaled(…" the signature.
		assertEquals("5\n(4|6)\n15\nscaled, show, sum, sync\nscaled(Int f = 2)\n5\n",
			Scripts.run(TypesTest.POINT + "p = Point(2, 3)\np.sum.print\np.scaled.show\np.scaled(3).sum.print\np.s…\np.scaled(…\na = 2\nPoint(a, 3).sum.print"));
	}

	@Test
	void builtInHints() throws Throwable {
		// A prefix that no function has, like zz, prints an empty line.
		assertEquals("tee, times, timesDown, timesUp, toBool, toByte, toChar, toDec, toFloat, toHex, toInt, toLong, toShort, toStr, try, type, types\n"
			+ "set, shuffle, size, sort, sub, sync\ntimes(Object it?)\n\n", Scripts.run("5.t…\n[1].s…\n5.times(…\n5.zz…"));
	}

	@Test
	void hintsOnCallChain() throws Throwable {
		assertEquals("set, shuffle, size, sort, sub, sync\ntimes(Object it?)\n", Scripts.run("[3, 1].sort.s…\n5.toInt.times(…"));
	}

	@Test
	void definitionsRefused() {
		assertTrue(Scripts.fail("::Pt\n\t:sum\n\t\t1\n\t:sum\n\t\t2").getMessage().startsWith("Name of the function is already used!"));
		assertTrue(Scripts.fail("::Int").getMessage().startsWith("Reserved Type-Name"));
		assertTrue(Scripts.fail("::List").getMessage().startsWith("Reserved Type-Name"));
		// A type cannot be used on a line above its definition.
		assertTrue(Scripts.fail("Pt(1)\n::Pt(Int a)").getMessage().startsWith("Unknown Type"));
	}

	@Test
	void parameters() throws Throwable {
		assertTrue(Scripts.fail(TypesTest.POINT + "Point(\"a\", 1)").getMessage().startsWith("Wrong Parameter-Type"));
		// A parameter marked "?" accepts nil, while a plain one refuses it.
		assertEquals("nil\n", Scripts.run("::Pt(a, b?)\n\t:show\n\t\tthis.print(b)\nPt(1, nil).show"));
		assertTrue(Scripts.fail("::Pt(a, b)\nPt(1, nil)").getMessage().startsWith("Assign Nil to a not nillable variable"));
		// Missing b takes the default 5, so f(1) is 1 + 5 = 6 and f(1, 2) is 3.
		assertEquals("6\n3\n", Scripts.run("::Pt\n\t:f(Int a, b = 5)\n\t\ta + b\np = Pt\np.f(1).print\np.f(1, 2).print"));
		assertTrue(Scripts.fail("::Pt\n\t:f(a)\n\t\ta\nPt.f").getMessage().startsWith("Missing Parameter"));
		assertTrue(Scripts.fail("::Pt\n\t:f(a)\n\t\ta\nPt.f(1, 2)").getMessage().startsWith("Wrong Parameter-Count"));
		// An upper-case parameter is a constant, so assigning it again inside the function is
		// refused.
		assertTrue(Scripts.fail("::Pt(MAX)\n\t:f\n\t\tMAX.print\n\t\tMAX = 3\nPt(1).f").getMessage().startsWith("Constant is already set"));
		assertTrue(Scripts.fail("::Pt\nPt.g").getMessage().startsWith("Unknown Function"));
	}

	@Test
	void scopes() throws Throwable {
		final String ro = "::Ro(Int x)\n\t:setX(Int x)\n\t\tx\n\t:getX\n\t\tx\nr = Ro(1)\nv = 9\n";
		// The parameter x hides the field in setX, so it returns 9 and the field stays 1.
		assertEquals("9\n1\n", Scripts.run(ro + "r.setX(v).print\nr.getX.print"));
		assertEquals("7\n", Scripts.run("::Outer\n\t::Inner\n\t\t:v\n\t\t\t7\n\t:get\n\t\tInner.v\nOuter.get.print"));
		// return ends the function at once, so the 2 on the next line is never reached.
		assertEquals("1\n", Scripts.run("::Pt\n\t:f\n\t\treturn(1)\n\t\t2\nPt.f.print"));
	}

}
