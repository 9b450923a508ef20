/*
 * Wraps an I_Table of interpreter objects as a script value; getInternalObject returns the very
 * table it was built with, and call3 adds no functions.
 */
package org.dortedor.object;

import de.mn77.base.data.struct.table.I_Table;

import org.dortedor.struct.runtime.CurProc;

/**
 * Holds a table of objects.
 */
public class JMo_Table extends A_Object_Simple {

	private final I_Table<I_Object> table;


	public JMo_Table(final I_Table<I_Object> table) {
		this.table = table;
	}

	public I_Table<I_Object> getInternalObject() {
		return this.table;
	}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

}
