/*
 * Each test writes a short script and compares what it prints, or checks the message of the error
 * it ends with.
 */
package org.dortedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Loops, pseudo-loops, case, conditions, try/catch and threads.
 */
class ControlFlowTest {

	@Test
	void loops() throws Throwable {
		// A loop call at the end of a one-line chain runs the rest of the chain for each count,
		// here 1 to 3.
		assertEquals("1\n2\n3\n", Scripts.run("3.times.print"));
		assertEquals("3\n2\n1\n", Scripts.run("3.timesDown\n\tit.print"));
		// A block line that starts with "." continues the call on the current loop value.
		assertEquals("1\n2\n", Scripts.run("2.times\n\t.print"));
		// ":x" names the loop value for the block, instead of "it".
		assertEquals("5\n6\n", Scripts.run("[5, 6].each(:x)\n\tx.print"));
		assertEquals("1\n2\n3\n4\n", Scripts.run("1..4.each.print"));
		// break leaves the ten-round loop after the round where it is 3, so only 1 to 3 print.
		assertEquals("1\n2\n3\n", Scripts.run("10.times\n\tit.print\n\tit.case(it == 3)\n\t\tbreak"));
	}

	@Test
	void eachRunMakesNewObjects() throws Throwable {
		final String script = "::Box(Int v)\n\t:pair\n\t\treturn([v, v * 2])\n::Maker\n\t:make(Int v)\n\t\treturn(Box(v))\n\t:acc(List l = [])\n\t\tl.add(1)\n"
			+ "m = Maker\na = m.make(1)\nm.make(2).pair.print\na.pair.print\nl = []\n[1, 5].each(:v)\n\tl.add([v])\nl.print\nm.acc.print\nm.acc.print";
		// Each make builds a new Box, so a is still [1,2] after m.make(2), and the default [] of
		// acc is a fresh list on every call, so [1] prints twice instead of growing.
		assertEquals("[2,4]\n[1,2]\n[[1],[5]]\n[1]\n[1]\n", Scripts.run(script));
	}

	@Test
	void conditions() throws Throwable {
		assertEquals("big\nyes\n", Scripts.run("x = 5\nx.case(x > 3)\n\t\"big\".print\n?(x > 3, \"yes\", \"no\").get.print"));
		assertEquals("", Scripts.run("x = 5\nx.case(x > 9)\n\t\"big\".print"));
		assertEquals("true\n", Scripts.run("nil.isNil.print"));
		assertEquals("Int\n", Scripts.run("5.type.print"));
		assertEquals("4\n", Scripts.run("3.do(4).print"));
	}

	@Test
	void tryCatch() throws Throwable {
		assertEquals("Division by zero: 1/0 @ t.jmo:2\n", Scripts.run("r = 1.try\n\tit / 0\nr.catch\n\tit.print"));
		assertEquals("Division by zero: 2/0 @ t.jmo:1\n", Scripts.run("r = 2.try.div(0)\nr.catch.print"));
		// Without an error the catch block is skipped and r holds the tried value 3.
		assertEquals("3\n", Scripts.run("r = 3.try\n\tit\nr.catch\n\t\"no\".print\nr.print"));
	}

	@Test
	void lists() throws Throwable {
		assertEquals("[2,3]\n", Scripts.run("[1, 2, 3].filter(it > 1).print"));
		assertEquals("[ab,cd]\n", Scripts.run("[\"ab\", \"cd\", \"x\"].only(r\"[a-z]{2}\").print"));
		// The results of the each chain, 1 to 3 each times 10, print together as one list.
		assertEquals("[10,20,30]\n", Scripts.run("this.print([1, 2, 3].each.mul(10)...)"));
		assertEquals("[1,2,3]\n", Scripts.run("[1..3].print"));
	}

	@Test
	void returnLevels() throws Throwable {
		assertEquals("1\n3\n", Scripts.run("3.times\n\tit.case(it == 2)\n\t\tcontinue\n\tit.print"));
		assertEquals("7\n", Scripts.run("x = 3.times\n\tbreak(7)\nx.print"));
		assertEquals("20\n", Scripts.run("::Fn\n\t:f\n\t\t[1, 2, 3].each\n\t\t\tit.case(it == 2)\n\t\t\t\treturn(it * 10)\n\t\t99\nFn.f.print"));
		// break outside any loop is refused, both at top level and directly in a function.
		assertTrue(Scripts.fail("break").getMessage().startsWith("Wrong Return-Type"));
		assertTrue(Scripts.fail("::Fn\n\t:f\n\t\tbreak\nFn.f").getMessage().startsWith("Wrong Return-Type"));
	}

	@Test
	void errorsWithoutWork() {
		assertTrue(Scripts.fail("5.case(true)").getMessage().startsWith("A 'case' without block"));
		assertTrue(Scripts.fail("3.times").getMessage().startsWith("Wrong call"));
	}

	@Test
	void threads() throws Throwable {
		final File file = Scripts.file("1.async\n\tit.print\n\"main\".print");
		final String out = Scripts.out(() -> {
			new JMo().start(new String[]{file.getPath()});
			Thread.sleep(500);
		});
		// The async block runs alongside the main script, so either order is accepted; the sleep
		// gives it time to print first.
		assertTrue(out.equals("main\n1\n") || out.equals("1\nmain\n"), out);
		assertEquals("a\nb\n", Scripts.run("1.sync\n\t\"a\".print\n\"b\".print"));
	}

}
