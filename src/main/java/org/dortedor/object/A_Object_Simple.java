/*
 * Adapts objects whose methods return plain values. call2 delegates to call3 and wraps a non-null
 * answer with the flag unset, so the shared call logic still runs block and stream on it; null
 * still means an unknown method.
 */
package org.dortedor.object;

import org.dortedor.error.ParseError;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;

public abstract class A_Object_Simple extends A_Object {

	/** Die Prozedur, welche alle einfachen Objekte (ohne Unterfunktion) gemeinsam haben:*/
	@Override
	public final Result_Obj call2( final CurProc cp ) {
		final I_Object result = this.call3( cp );
		return result == null ? null : new Result_Obj( result, false );
	}

	public abstract I_Object call3( final CurProc cp );

	@Override
	public int compareTo( final I_Object o ) {
		if( o.hashCode() == this.hashCode() ) return 0;
		throw new ParseError( "Not comparable", this.toString() + " <---> " + o.toString(), null );
	}

	@Override
	public String toDebug( final CurProc cp ) {
		return this.toString();
	}

	@Override
	public String toString() {
		return Lib_Convert.typeName( this.getClass(), this );
	}

}
