package de.mn77.base.data.group;

import de.mn77.base.data.convert.ConvObject;

/**
 * This class holds a single element but makes accessing it legible.
 */
public class Group1<TA> {

	/**
	 * Only the reference is final; a mutable element can still change after construction.
	 */
	final private TA o1;


	public Group1(final TA o1) {
		this.o1 = o1;
	}


	public TA g1() {
		return this.o1;
	}

	@Override
	public String toString() {
		return new StringBuilder()
			.append( "Group1(" )
			.append( ConvObject.toTextOutput( this.o1 ) )
			.append( ")" )
			.toString();
	}
}
