/*
 * Holds a three-part condition as one object. The constructor keeps the condition, then-part and
 * else-part calls in buffers. init evaluates the condition as a Bool and stores the value of the
 * chosen part. get returns that value. do, and a call block attached directly to the object, run
 * defaultDo on it, so an argument, block and stream apply to the chosen value.
 */
package org.dortedor.object;

import de.mn77.base.error.Err;

import org.dortedor.object.atom.Bool;
import org.dortedor.struct.Call;
import org.dortedor.struct.I_AutoBlockDo;
import org.dortedor.struct.ParCallBuffer;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;

public class JMo_Condition extends A_Object implements I_AutoBlockDo {

	private final ParCallBuffer	parCond;
	private final ParCallBuffer	parThen;
	private final ParCallBuffer	parElse;
	private boolean				condition	= true;
	private I_Object			with		= null;


	/**
	 * @param testParCall	1. parameter
	 * @param thenParCall	2. parameter
	 * @param elseParCall	3. parameter
	 */
	public JMo_Condition( final Call testParCall, final Call thenParCall, final Call elseParCall ) {
		Err.ifNull( testParCall, thenParCall, elseParCall );

		this.parCond = new ParCallBuffer( testParCall );
		this.parThen = new ParCallBuffer( thenParCall );
		this.parElse = new ParCallBuffer( elseParCall );
	}

	@Override
	public void init( final CurProc cp ) {
		I_Object cond = this.parCond.init( cp, this );
		cond = cp.parType( cond, Bool.class );
		this.condition = Lib_Convert.getBoolValue( cp, cond );
		// Only the chosen part's buffer is inited. For a false condition the then-part is never
		// evaluated, and with holds the else-part's value.
		this.with = this.condition ? this.parThen.init( cp, this ) : this.parElse.init( cp, this );
	}

	@Override
	public Result_Obj call2( final CurProc cp ) {
		switch( cp.getMethod() ) {
			case "get":
				cp.pars();
				return stdResult( this.with );
			case "do": {
				final I_Object result = this.autoBlockDo( cp );
				return new Result_Obj( result, true );
			}
		}
		return null;
	}

	@Override
	public I_Object autoBlockDo( final CurProc cp ) {
		// Requires the held value to be an A_Object. init must have run first, since with is null
		// before that.
		return ((A_Object)this.with).defaultDo( cp );
	}

	@Override
	public void describe( final CurProc cp, final int left ) {
		super.describe( cp, left );
		this.parCond.describe( cp, left + 1 );
		this.parThen.describe( cp, left + 1 );
		this.parElse.describe( cp, left + 1 );
	}

	@Override
	public String toDebug( final CurProc cp ) {
		final String p1 = this.parCond.toDebug( cp );
		final String p2 = this.parThen.toDebug( cp );
		final String p3 = this.parElse.toDebug( cp );
		final String p = "(" + p1 + ", " + p2 + ", " + p3 + ")";
		return "Condition" + p;
	}

	@Override
	public String toString() {
		return "Condition(" + this.parCond.toString() + "," + this.parThen.toString() + "," + this.parElse.toString() + ")";
	}

}
