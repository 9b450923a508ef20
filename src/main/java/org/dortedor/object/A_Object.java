/*
 * Gives every scripted object one shared way to answer a call. call reads the method name from the
 * CurProc. It first tries the built-in methods in iCall (print, do, try, catch, case, sync, async,
 * mem, let and others), and otherwise hands the call to the subclass's call2. Each method returns
 * a Result_Obj whose flag tells call whether the attached call block and stream still have to run
 * on the result. Built-ins that handle block and stream themselves, or want them skipped, set it.
 * Arguments, block, stream and the application all come from the CurProc passed along every step.
 */
package org.dortedor.object;

import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.base.thread.A_Thread;

import java.util.ArrayList;
import java.util.List;

import org.dortedor.error.ErrorBaseDebug;
import org.dortedor.error.ExecError;
import org.dortedor.error.ParseError;
import org.dortedor.error.ReturnException;
import org.dortedor.object.atom.Bool;
import org.dortedor.object.atom.Int;
import org.dortedor.object.atom.Str;
import org.dortedor.object.list.JMo_List;
import org.dortedor.object.passthrough.I_PassThrough;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.MC_THIS;
import org.dortedor.object.pseudo.Return;
import org.dortedor.object.pseudo.VarLet;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.struct.I_AutoBlockDo;
import org.dortedor.struct.MethodList;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.hints.HintManager;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Output;
import org.dortedor.tools.Lib_Par;
import org.dortedor.tools.Lib_Parser;
import org.dortedor.tools.Lib_Prio;

/**
 * Basis-Klasse der Objekte.
 */
public abstract class A_Object implements I_Object, Cloneable {

	/**
	 * Die Prozedur, welche alle Objekte gemeinsam haben:*/
	@Override
	public final I_Object call( final CurProc cp ) {
		final String method = cp.getMethod();
		final boolean streamPrio = Lib_Prio.streamPrio( cp.call );	// Stream will be executed before method-call
		Result_Obj result = null;

		// With no method name the object is used bare and returns itself. When a call block is
		// attached, the block goes to autoBlockDo instead, and types without that interface reject
		// it with a ParseError.
		if( method == null ) {
			if( cp.call.getCallBlock() != null ) {
				if( this instanceof I_AutoBlockDo )
					return ((I_AutoBlockDo)this).autoBlockDo(cp);
				throw new ParseError( cp, "This type has no auto-block-function.", "Use it with a function, for example '.do': " + this.getTypeName() );
			}
			return this;
		}

		// Pass-through objects bypass the built-ins and the early stream, so every method name,
		// even "print" or "do", reaches their own call2.
		final boolean pass = this instanceof I_PassThrough;

		// When the stream has priority it runs before the method, fed with the call's first
		// argument read as any object rather than with the method's result.
		if( !pass )
			if( streamPrio )
				cp.call.execStream( cp, cp.pars( this, I_Object.class )[0] );


		if( pass )
			result = this.call2( cp );
		else
			result = this.iCall( cp, method );

		// null means neither the built-ins nor call2 know the method name.
		if( result == null )
			throw new ExecError( cp, "Unknown Function", this.getTypeName() + "." + method );

		if( result.obj == null ) Err.todo( "Result-Object is null", cp.getDebugInfo() );
		// call2 may answer the MC_THIS marker to mean the receiver; it is swapped for this object
		// and the flag is kept.
		if( result.obj instanceof MC_THIS )
			result = new Result_Obj( this, result.is_Attachment_Exec );

		// A set flag means block and stream are skipped here.
		if( result.is_Attachment_Exec )
			return result.obj;

		I_Object currentresult = result.obj;

		if( cp.getCallBlock() != null )	// Callblock bezieht sich auf das durch die darrüber liegende call2(cp) zurück gelieferte Objekt
			try {
				currentresult = cp.getCallBlock().exec( cp, currentresult );
			}
			catch( final ReturnException r ) {
				// A ReturnException leaving the block ends the call with its carried value, and
				// the stream is then not run.
				return r.get();
			}


		// The check on streamPrio keeps the stream from running twice: it runs here on the block's
		// result only if it did not already run before the method.
		if( !streamPrio && cp.getStream() != null )
			return cp.call.execStream( cp, currentresult );

		if( result == null || currentresult == null )
			throw Err.todo( method );
		return currentresult;
	}


	/**
	 * Resolves built-in method names for every object. Most cases return directly, "do" and
	 * "default" leave the switch to be handled below, and any other name falls through to call2.
	 * Because this switch is checked first, a subclass's call2 never sees these names unless the
	 * object is pass-through.
	 */
	private Result_Obj iCall( final CurProc cp, final String method ) {
		boolean defaultDo = false;

		switch( method ) {
			case "do":
			case "default":
				defaultDo = true;
				break;

			case "print":
				return stdResult( this.print(cp,true) );
			case "echo":
				return stdResult( this.print(cp,false) );

			case "async":
				return this.async( cp );
			case "sync":
				return this.sync( cp );
			case "tee":
				return this.tee( cp );
			case "proc":
				return this.proc( cp );

			case "mem":
			case "let":
				// One body serves both names; the flag tells mem from let, and both answer the
				// receiver.
				this.mem_let( cp, "mem".equals( method ) );
				return stdResult( this );

			case "endLoop":
				return this.endLoop( cp );

			case "case":
				return this.switch_case( cp );

			case "try":
				return this.errTry( cp );
			case "catch":
				return this.errCatch( cp );
			case "isNil":
				return stdResult( this.isNil( cp ) );
			case "ifNil":
				return stdResult( this.ifNil( cp ) );

			// "(…" searches hints for parameters and "…" for method names; each prints the hits
			// and answers the receiver.
			case "(…":
				this.hint( cp, true );
				return stdResult( this );
			case "…":
				this.hint( cp, false );
				return stdResult( this );

			// --- Type Methods ---
			case "types": {	// All hierarchical types
				cp.pars();
				return stdResult( this.types() );
			}
			case "type": {	// This object-type
				cp.pars();
				final Str s = new Str( this.getTypeName() );
				return stdResult( s );
			}
		}

		if( defaultDo ) {
			// Auto-block types run their own do, and others use defaultDo, which applies block and
			// stream itself. The result is flagged, so call does not run them again.
			final I_Object doResult = this instanceof I_AutoBlockDo ? ((I_AutoBlockDo)this).autoBlockDo( cp ) : this.defaultDo( cp );
			return new Result_Obj( doResult, true );
		}

		return this.call2( cp );
	}


	// -----------------------------------------------------------------------------------------------------------------
	// ----- ----- ----- Abstract Methods ----- ----- -----
	// -----------------------------------------------------------------------------------------------------------------
	protected abstract Result_Obj call2( CurProc cp );

	/**
	 * Objects that compute something before their first use override this.
	 */
	@Override
	public void init( final CurProc cp ) {}

	/**
	 * For initNew: inits and gives a shallow copy of this object.
	 */
	protected final I_Object initCopy( final CurProc cp ) {
		try {
			// init runs on the copy, not on this, so whatever init computes lands there and this
			// object keeps its parsed state. As the class implements Cloneable, the catch is not
			// reached through Object.clone.
			final I_Object copy = (I_Object)this.clone();
			copy.init( cp );
			return copy;
		}
		catch( final CloneNotSupportedException e ) {
			throw Err.impossible( e );
		}
	}

	@Override public abstract String toString();


	// -----------------------------------------------------------------------------------------------------------------
	// ----- ----- ----- Basic Functions ----- ----- -----
	// -----------------------------------------------------------------------------------------------------------------


	public I_Object print( final CurProc cp, final boolean newline ) {
		// Takes zero or one argument. With one, that argument's text is printed instead of the
		// receiver's, yet the receiver is still returned so a chain continues on it.
		final I_Object[] pars = cp.parsFlex( this, 0, 1, false );
		String s = null;
		if( pars != null && pars.length != 0 ) {
			final I_Object p = pars[0];
			s = p.toString();
		}
		else
			s = this.toString();

		Lib_Output.out( cp.getApp(), s, newline );
		return this;
	}


	@Override
	public int compareTo( final I_Object o ) {
		// Only objects whose hash codes match compare as equal, giving 0.
		if( o.hashCode() == this.hashCode() ) return 0;

		throw Err.todo( o );
	}

	@Override
	public void describe( final CurProc cp, final int left ) {
		// Lib_Parser.space(left) builds the indent, so parts described with left + 1, as
		// JMo_Condition does, appear further in.
		final String space = Lib_Parser.space( left );
		MOut.text( space + this.toDebug( cp ) );
	}

	@Override
	public final String getTypeName() {
		final Class<?> cl = this.getClass();
		return Lib_Convert.typeName( cl, this );
	}


	/**
	 * @return	List of all internal JMo-Types, supported by this Object.
	 */
	@Override
	public final String[] getTypes() {
		final List<String> list = new ArrayList<>();

		// Walks from the concrete class up to Object and keeps only org.dortedor classes, most
		// specific type first.
		Class<?> cl = this.getClass();
		while( cl != null ) {
			String s = cl.getName();
			if( s.startsWith( "org.dortedor" ) ) {
				// The name comes from the same Lib_Convert.typeName conversion getTypeName uses,
				// so for a class in this package the first entry equals getTypeName().
				s = Lib_Convert.typeName( cl, this );
				if( s.equals("Var"))
					MOut.exit(cl, s);
				list.add( s );
			}
			cl = cl.getSuperclass();
		}

		return list.toArray( new String[list.size()] );
	}


	// -----------------------------------------------------------------------------------------------------------------
	// ----- ----- ----- Protected Methods ----- ----- -----
	// -----------------------------------------------------------------------------------------------------------------
	protected static Result_Obj stdResult( final I_Object result ) {
		// A false flag leaves the attached block and stream to call, which runs them on this
		// result.
		return new Result_Obj( result, false );
	}


	// -----------------------------------------------------------------------------------------------------------------
	// ----- ----- ----- Private Methods ----- ----- -----
	// -----------------------------------------------------------------------------------------------------------------

	private Result_Obj async( final CurProc cp ) {
		// self keeps the receiver, because inside the anonymous thread class this refers to the
		// thread.
		final I_Object self = this;
		// The work runs on a new thread. The caller gets Nil at once with the flag set, so call
		// runs neither block nor stream in the calling thread.
		final Thread t = new A_Thread() {
			public void task() {
				final I_Object[] pars = cp.parsFlex( self, 0, 1, true );
				final Call stream = cp.getStream();
				final Block block = cp.getCallBlock();

				final int parlen = pars.length;
				// At least one of argument, stream or block must be present.
				if( parlen == 0 && stream == null && block == null )
					throw new ExecError( cp, "Wrong call", "No Parameter, no Stream, no Block, for times ... what to do?" );
				// The argument, if given, replaces the receiver as the value that both block and
				// stream receive.
				final I_Object it = (parlen == 0) ? self : pars[0];

				// Block and stream both get it, not the block's result. A BREAK from the block
				// ends the task and skips the stream; any other exit level raises ExecError on the
				// worker thread.
				if( block != null )
					try {
						block.exec( cp, it );
					}
					catch( final ReturnException e ) {
						final Return temp = e.get();
						temp.getResult();
						switch( temp.getLevel() ) {
							case BREAK:
								return;
							default:
								throw new ExecError( cp, "Wrong exit for block", "Got " + temp.getLevel() + ", need " + Return.LEVEL.BREAK );
						}
					}

				if( stream != null )
					stream.exec( cp, it );
			}
		};
		t.start();

		return new Result_Obj( Nil.NIL, true );
	}

	private Result_Obj endLoop( final CurProc cp ) {
		// Reads one Int argument and passes its value and the receiver to cp.vce.loopAdd. The
		// flagged result keeps call from running a block or stream afterwards.
		final Int i = (Int)cp.pars( this, Int.class )[0];
		cp.vce.loopAdd( i.gValue(), this );
		return new Result_Obj( this, true );
	}

	protected Result_Obj errTry( final CurProc cp ) {
		// Parameters are read with a block allowed. The receiver is then fed to the block, or to
		// the stream when there is no block.
		cp.parsWithBlock( this );

		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();

		I_Object res = this;

		// Any ErrorBaseDebug thrown inside becomes a pseudo Error object that takes the result's
		// place, so the error is handed on as a value. With only a stream, the stream runs inside
		// this guard.
		try {
			if( block != null )
				try {
					res = block.exec( cp, res );
				}
				catch( final ReturnException r ) {
					return new Result_Obj( r.get(), true );
				}
			else if( stream != null )
				res = stream.exec( cp, this );
		}
		catch( final ErrorBaseDebug t ) {
			res = new org.dortedor.object.pseudo.Error( t );
		}


		// With both block and stream, the stream runs after the guard on the block's result or on
		// the Error object, so errors raised by the stream itself propagate. A failing block
		// therefore hands the stream an Error to inspect.
		if( block != null && stream != null )
			res = stream.exec( cp, res );

		return new Result_Obj( res, true );
	}

	private Result_Obj errCatch( final CurProc cp ) {
		// Counterpart to try: only an Error receiver runs the block and then the stream on the
		// block's result. Any other receiver is returned as is, with neither run.
		cp.parsWithBlock( this );

		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();

		I_Object res = this;
		if( this instanceof org.dortedor.object.pseudo.Error ) {

			if( block != null )
				try {
					res = block.exec( cp, res );
				}
				catch( final ReturnException r ) {
					return new Result_Obj( r.get(), true );
				}

			if( stream != null )
				res = stream.exec( cp, res );
		}

		return new Result_Obj( res, true );
	}


	private void hint( final CurProc cp, final boolean pars ) {
		// Reads one Str as search text. Only A_AutoObject subclasses fill the method list; other
		// types start the search from an empty list.
		final Str search = (Str)cp.pars( this, Str.class )[0];
		final MethodList ml = new MethodList();
		if( this instanceof A_AutoObject )
			((A_AutoObject)this).getMethods( ml );

		final HintManager hints = cp.getApp().gHints();
		// The flag picks the parameter search or the method-name search, and the matching
		// MethodList getter builds the printed text.
		if( pars )
			hints.searchFuncPars( ml, this.getTypeName(), search.gValue() );
		else
			hints.searchFunc( ml, this.getTypeName(), search.gValue() );

		final String result = pars ? ml.getPars( search.gValue() ) : ml.get( search.gValue() );
		Lib_Output.out( cp.getApp(), result, true );
	}


	private I_Object ifNil( final CurProc cp ) {
		final I_Object o = cp.pars( this, I_Object.class )[0];
		// The argument is read in both cases but answered only when the receiver is the Nil
		// singleton. For example, Nil with argument 5 gives 5, and 3 with argument 5 gives 3.
		return this == Nil.NIL ? o : this;
	}

	private I_Object iProcTeeBlock( final CurProc cp ) {
		// Shared by proc and tee. The value starts as the argument if given, else the receiver,
		// and the block's result replaces it. A ReturnException from the block gives its value
		// instead. With neither argument nor block there is nothing to process, so it throws.
		final I_Object[] pars = cp.parsFlex( this, 0, 1, true );
		final Block block = cp.getCallBlock();
		final I_Object par = (pars == null || pars.length == 0) ? null : pars[0];

		if( block == null && par == null )
			throw new ExecError( cp, "A 'process' without parameter and block makes no sense!", "" );

		I_Object res = this;

		if( par != null )
			res = par;

		if( block != null )
			try {
				res = block.exec( cp, res );
			}
			catch( final ReturnException e ) {
				return e.get();
			}

		return res;
	}

	private Bool isNil( final CurProc cp ) {
		cp.pars();
		// Compares by identity with the Nil singleton, so only that instance counts as nil.
		return Bool.getObject( this == Nil.NIL );
	}

	private void mem_let( final CurProc cp, final boolean mem ) {
		// Both forms reject a call block and need exactly one argument.
		Lib_Par.checkNoBlock( cp );

		final I_Object[] pars = cp.call.getPars( cp, this, null );
		if( pars.length != 1 )
			throw new ParseError( cp, "Wrong Parameter-Count", "Got " + pars.length + " Pars, expected one Var" );

		// mem stores the receiver into the variable named by a VarLet argument. let needs the
		// receiver itself to be a Var and stores the argument into it.
		if( mem ) {
			final VarLet par = cp.parType( pars[0], VarLet.class );
			final Var o = par.getVar();
			o.set( cp, cp, this );
		}
		else {
			this.iCheckParIsVar( cp, this, false );
			final Var o = (Var)this;
			o.set( cp, cp, pars[0] );
		}
	}

	private Result_Obj proc( final CurProc cp ) {
		final Call stream = cp.getStream();
		// The stream receives the processed value, so proc passes on the result of the argument or
		// block.
		I_Object res = this.iProcTeeBlock( cp );

		if( stream != null )
			res = stream.exec( cp, res );

		return new Result_Obj( res, true );
	}

	private Result_Obj switch_case( final CurProc cp ) {
		// Needs one Bool argument and a block; the parameter read allows the block.
		final Bool par = (Bool)cp.parsWithBlock( this, Bool.class )[0];
		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();

		if( block == null )
			throw new ExecError( cp, "A 'case' without block makes no sense!", "" );

		I_Object res = this;

		// A true condition runs the block on the receiver and returns its result, or a Return's
		// value, skipping the stream. A false one passes the receiver on to the stream, or returns
		// it. In a chain of cases the first true one ends the chain, while each false one hands
		// the receiver to the next.
		if( par.gValue() ) {
			try {
				res = block.exec( cp, res );
			}
			catch( final ReturnException r ) {
				res = r.get();
			}
			return new Result_Obj( res, true );
		}

		if( stream != null )
			res = stream.exec( cp, this );

		return new Result_Obj( res, true );
	}

	/**
	 * Standard-'do' für Objekte ohne eigene Auto-Block-Funktion.
	 */
	public I_Object defaultDo( final CurProc cp ) {
		// Takes zero or one argument. With no argument, block or stream it answers the receiver.
		// Otherwise the value starts as the argument or the receiver, the block replaces it, and
		// the stream gets the outcome. Unlike case, a Return's value from the block still flows
		// into the stream. For example, argument 5 with no block or stream answers 5.
		final I_Object[] pars = cp.parsFlex( this, 0, 1, true );
		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();
		if( pars.length == 0 && block == null && stream == null ) return this;

		I_Object res = this;

		if( pars.length == 1 )
			res = pars[0];

		if( block != null )
			try {
				res = block.exec( cp, res );
			}
			catch( final ReturnException e1 ) {
				res = e1.get();
			}

		if( stream != null )
			res = stream.exec( cp, res );

		return res;
	}

	private Result_Obj sync( final CurProc cp ) {
		// The whole body holds this object's monitor, so sync calls on one object from several
		// async threads run one at a time.
		synchronized( this ) {
			final I_Object[] pars = cp.parsFlex( this, 0, 1, true );
			final Call stream = cp.getStream();
			final Block block = cp.getCallBlock();

			final int parlen = pars.length;
			if( parlen == 0 && stream == null && block == null )
				throw new ExecError( cp, "Wrong call", "No Parameter, no Stream, no Block, for times ... what to do?" );

			I_Object res = this;
			// As in async, block and stream both receive it; with a stream, the stream's result
			// replaces the block's.
			final I_Object it = (parlen == 0) ? this : pars[0];

			if( block != null )
				try {
					res = block.exec( cp, it );
				}
				catch( final ReturnException e ) {
					final Return temp = e.get();
					res = temp.getResult();
					switch( temp.getLevel() ) {
						case BREAK:
							// A BREAK hands back the Return's loop result directly, and other exit
							// levels raise ExecError.
							return temp.getLoopResult();
						default:
							throw new ExecError( cp, "Wrong exit for block", "Got " + temp.getLevel() + ", need " + Return.LEVEL.BREAK );
					}
				}

			if( stream != null )
				res = stream.exec( cp, it );

			return new Result_Obj( res, true );
		}
	}

	private Result_Obj tee( final CurProc cp ) {
		final Call stream = cp.getStream();
		// The result of argument and block is dropped, so they run only for their effects. Unlike
		// proc, the stream receives the receiver unchanged.
		this.iProcTeeBlock( cp );
		I_Object res = this;

		if( stream != null )
			res = stream.exec( cp, this );

		return new Result_Obj( res, true );
	}

	private JMo_List types() {
		// Keeps the order of getTypes, most specific first, with each name wrapped as a Str.
		final String[] types = this.getTypes();
		final ArrayList<I_Object> list = new ArrayList<>();
		for( final String s : types )
			list.add( new Str( s ) );
		return new JMo_List( list );
	}

	private void iCheckParIsVar( final CurProc cp, final I_Object par, final boolean parameter ) {
		if( !(par instanceof Var) ) {
			// The flag only changes the wording of the error message.
			final String so = parameter ? "Parameter" : "Object";
			throw new ParseError( cp, "Wrong " + so + "-Type", "Got " + par.getTypeName() + "(" + par.toDebug( cp ) + "), expected: Var" );
		}
	}

}
