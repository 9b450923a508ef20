package de.mn77.base.data.group;

/**
 * This class holds two elements, like Group1 holds one.
 */
public class Group2<TA, TB> {

	final private TA o1;
	final private TB o2;


	public Group2(final TA o1, final TB o2) {
		this.o1 = o1;
		this.o2 = o2;
	}


	public TA g1() {
		return this.o1;
	}

	public TB g2() {
		return this.o2;
	}
}
