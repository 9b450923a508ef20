/*
 * Each test prints from a Button type whose click event has a standard action and compares the
 * order of the output.
 */
package org.dortedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Events: declared by types, started and handled by objects.
 */
class EventsTest {

	private static final String BUTTON = "::Button\n\t:@click\n\t\t\"std\".print\n\t:press\n\t\tthis@click\nb = Button\n";


	@Test
	void handlersAfterStandardAction() throws Throwable {
		final String handlers = "b@click\n\t\"handler 1\".print\nb@click\n\t\"handler 2\".print\n";
		// Handlers run after the standard action, in the order they were added.
		assertEquals("std\nhandler 1\nhandler 2\n", Scripts.run(EventsTest.BUTTON + handlers + "b.press"));
		// The "!" form runs only the standard action and leaves out the handlers.
		assertEquals("std\n", Scripts.run(EventsTest.BUTTON + handlers + "b.do@click!"));
		// do@click with an argument adds a third handler, which runs after the two others and sees
		// the Button as it.
		assertEquals("std\nhandler 1\nhandler 2\nButton\n", Scripts.run(EventsTest.BUTTON + handlers + "b.do@click(it.type.print)\nb.press"));
	}

	@Test
	void standardActionAndHandlerRightAfterObject() throws Throwable {
		// b@click! prints only "std"; b@click("h2".print) prints "std" and the one handler so far;
		// the last plain b@click runs both handlers.
		assertEquals("std\n-\nstd\nhandler\nh2\n", Scripts.run(EventsTest.BUTTON + "b@click\n\t\"handler\".print\nb@click!\n\"-\".print\nb@click(\"h2\".print)\nb@click"));
		assertEquals("std\nstd\nh\n", Scripts.run("::Ev\n\t:@go\n\t\t\"std\".print\n\t:only\n\t\tthis@go!\n\t:add\n\t\tthis@go(\"h\".print)\nx = Ev\nx.only\nx.add\nx@go"));
	}

	@Test
	void handlerSeesItAndItsScope() throws Throwable {
		assertEquals("std\nButton\nx\n", Scripts.run(EventsTest.BUTTON + "s = \"x\"\nb@click\n\tit.type.print\n\ts.print\nb.press"));
	}

	@Test
	void refused() {
		assertTrue(Scripts.fail(EventsTest.BUTTON + "b@klick").getMessage().startsWith("Unknown Function"));
		// A second event of the same name in one type is refused.
		assertTrue(Scripts.fail("::Button\n\t:@click\n\t\t1\n\t:@click\n\t\t2").getMessage().startsWith("Name of the event is already used!"));
	}

}
