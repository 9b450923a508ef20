package org.dortedor.struct;

/**
 * An event of a type. Its block is the standard action, run before the handlers.
 */
public class Event {

	private final String	name;
	private final Block		block;


	public Event(final Type type, final String name) {
		this.name = name;
		this.block = new Block(type);
	}

	public Block gBlock() {
		return this.block;
	}

	public String gName() {
		return this.name;
	}

}
