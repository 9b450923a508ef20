package org.dortedor.object;

import org.dortedor.struct.runtime.CurProc;

public interface I_Object extends Comparable<I_Object>, I_JMoDebug {

	public void init( final CurProc cp );

	/**
	 * Inits the object that one run of a parsed call works on. Objects that their init builds
	 * give a new one made from this, which stays untouched; the others are this.
	 */
	public default I_Object initNew( final CurProc cp ) {
		this.init( cp );
		return this;
	}

	/**
	 * Runs the method named in cp on this object and returns the resulting value.
	 */
	public I_Object call( final CurProc cp );

	@Override
	public int compareTo( final I_Object o );

	public void describe( final CurProc cp, int left );

	@Override
	public boolean equals( final Object o );

	public String getTypeName();

	public String[] getTypes();

}
