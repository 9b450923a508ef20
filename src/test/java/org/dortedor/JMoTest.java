/*
 * Most tests run a script through Scripts and compare printed lines or error messages; a few start
 * JMo.main in a separate JVM to see its exit code.
 */
package org.dortedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.dortedor.error.ExecError;
import org.dortedor.error.ParseError;
import org.junit.jupiter.api.Test;

/**
 * Literals, variables, operators, atoms, lists, dates, output and errors.
 */
class JMoTest {

	@Test
	void script() throws Throwable {
		final File file = Scripts.file(String.join("\n", "\"Hello World\".print", "a = 7", "b = a * 2 + 1", "b.print", "c = 7 / 2", "c.print",
			"this.print(2 + 3 * 4)", "255.toHex.print", "s = \"x\" + 5", "s.print", "n = 5 + \"x\"", "n.print", "l = [3, 1, 2]", "l.sort.print",
			"l[2].print", "l.add(4).len.print", "Date(2024, 2, 29).format(\"dd.mm.yyyy\").print", "Date(\"2024-03-01\").diffDays(Date(2024, 3, 31)).print",
			"3.toDec.print", "ARGS.print"));
		final String out = Scripts.out(() -> new JMo().start(new String[]{file.getPath(), "x", "y"}));
		// 7 * 2 + 1 gives 15, 7 / 2 gives 3.5, 2 + 3 * 4 gives 14, 255 as hex is ff, and the first
		// ARGS entry is the script path. Indexes start at 1, so l[2] printing 2 shows that sort
		// ordered l itself.
		assertEquals("Hello World\n15\n3.5\n14\nff\nx5\n5x\n[1,2,3]\n2\n4\n29.02.2024\n30\n3.0\n[" + file.getPath() + ",x,y]\n", out);
	}

	@Test
	void sourceTextAndNoArgument() throws Throwable {
		// An argument that is not a file name is run as script text.
		assertEquals("Hi\n", Scripts.out(() -> new JMo().start(new String[]{"\"Hi\".print"})));
		assertEquals("Nothing to do ... bye!\n", Scripts.out(() -> JMo.main(new String[0])));
	}

	@Test
	void errorsShowScriptAndLine() throws Exception {
		// Messages read as "text: detail @ file:line".
		assertEquals("Division by zero: 1/0 @ t.jmo:2", Scripts.fail("a = 1\n1 / 0").getMessage());
		assertEquals("Constant is already set: MAX @ t.jmo:2", Scripts.fail("MAX = 3\nMAX = 4").getMessage());
		assertEquals("Unknown Function: Int.foo @ t.jmo:1", Scripts.fail("5.foo").getMessage());
		// A line indented by two spaces instead of a tab is a parse error on its own line.
		final ParseError e = (ParseError)Scripts.fail("a = 1\n  a.print");
		assertTrue(e.getMessage().endsWith("@ t.jmo:2"), e.getMessage());

		final Process p = Scripts.process(Scripts.file("1 / 0").getPath()).redirectErrorStream(true).start();
		final String out = new String(p.getInputStream().readAllBytes());
		// An uncaught error makes the program exit with code 1 and print the message.
		assertEquals(1, p.waitFor());
		assertTrue(out.contains("Division by zero: 1/0 @ t.jmo:1"), out);
	}

	@Test
	void commentsAfterDefinitions() throws Throwable {
		// A "#" comment may follow a type, function or event definition.
		assertEquals("1\n", Scripts.run("::Pp # a type\n\t:f # a function\n\t\t1\n\t:@ev # an event\nPp.f.print"));
	}

	@Test
	void incrementWithAndWithoutValue() throws Throwable {
		// "++" with a list adds its elements, and "--" removes every equal element, so [1, 2, 1]
		// -- 1 gives [2].
		assertEquals("2\n[1,2,3,4]\n[2]\n", Scripts.run("x = 1\nx++\nx.print\ny = [1, 2]\ny ++ [3, 4]\ny.print\nz = [1, 2, 1]\nz -- 1\nz.print"));
	}

	@Test
	void priorities() throws Throwable {
		// 10 - 2 - 3 is 5, so minus groups from the left; 4 - 3.neg is 7, so the call binds to 3
		// first; 1 == 2 + 3 is false, so + binds before ==.
		assertEquals("26\n11\n5\n7\nfalse\ntrue\n", Scripts.run("this.print(2 * 3 + 4 * 5)\nthis.print(1 + 2 * 3 + 4)\nthis.print(10 - 2 - 3)\n"
			+ "this.print(4 - 3.neg)\nthis.print(1 == 2 + 3)\nthis.print(7 > 2 * 3)"));
	}

	@Test
	void conversions() throws Throwable {
		// 2.5.toInt gives 3 and "3,5" reads as 3.5, so a comma works as the decimal mark.
		assertEquals("13\nfalse\na1\n3\n3.5\n", Scripts.run("this.print(\"12\".toInt + 1)\n\"0\".toBool.print\n\"a\".add('1').print\n2.5.toInt.print\n\"3,5\".toDec.print"));
		assertEquals("Can't convert this String to Int.: x @ t.jmo:1", Scripts.fail("\"x\".toInt").getMessage());
	}

	@Test
	void typedVariables() throws Throwable {
		// A variable keeps the type of its first value, and reading one never set is refused.
		assertTrue(Scripts.fail("a = 1\na = \"x\"").getMessage().startsWith("Wrong Type for Variable!"));
		assertTrue(Scripts.fail("b.print").getMessage().startsWith("Access to uninitialized variable"));
		assertEquals("2\n3\n", Scripts.run("a = 1\nb = a\nb = 2\nb.print\nb += 1\nb.print"));
	}

	@Test
	void listBounds() throws Throwable {
		assertTrue(Scripts.fail("[1, 2][3]").getMessage().startsWith("Index out of bounds"));
		// l[2] is the second entry, so a two-entry list has no index 3.
		assertEquals("[1,9]\n", Scripts.run("l = [1, 2]\nl[2] = 9\nl.print"));
	}

	@Test
	void atomsCompare() throws Throwable {
		assertEquals("true\ntrue\nfalse\ntrue\n", Scripts.run("this.print(\"abc\" < \"abd\")\nthis.print('b' >= 'a')\nthis.print(true == false)\nthis.print(1.5 < 2)"));
		assertTrue(Scripts.fail("true < false").getMessage().startsWith("Not comparable"));
		// 2 == 1.6 is false and a Short 1 is less than 1.4, so mixed number types compare by
		// value.
		assertEquals("false\ntrue\n", Scripts.run("this.print(2 == 1.6)\nthis.print(1.toShort < 1.4)"));
	}

	@Test
	void wholeNumberSizes() throws Throwable {
		// Long values beyond the Int range, like 5000000000, keep their full value through
		// addition, comparison and divr.
		assertEquals("-5\n-5\n5000000001\nfalse\ntrue\n2500000000\n96\n", Scripts.run("5.toLong.neg.print\n5.toShort.neg.print\nb = \"5000000000\".toLong\n"
			+ "this.print(1.toLong + b)\nthis.print(2.toLong > \"4294967297\".toLong)\nthis.print(1.toLong < 1.4)\nb.divr(2.toLong).print\n\"2147483650\".toLong.divisible.len.print"));
		assertEquals("Division by zero: 5%0 @ t.jmo:1", Scripts.fail("5.toShort % 0.toShort").getMessage());
		// Modulo by zero gives the same message for Short and Int.
		assertEquals("Division by zero: 5%0 @ t.jmo:1", Scripts.fail("5 % 0").getMessage());
	}

	@Test
	void commentsTextBlocksAndJoinedLines() throws Throwable {
		// Block comments may span lines, an open bracket carries its expression across the
		// following lines, even an empty one, and a line starting with "." joins the line before
		// it.
		assertEquals("a\nb\n\n[1,2]\n[1,2,3,4]\n", Scripts.run("/* one */\n\"a\".print\n/* two\n */\n\"b\".print\n\"\"\"\"\n\"\"\"\".print\n"
			+ "x = [1,\n\n2]\nx.print\ny = [1, 2]\n.add(3,\n4)\ny.print"));
	}

}
