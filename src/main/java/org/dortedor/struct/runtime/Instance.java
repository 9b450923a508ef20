/*
 * A runtime object built from a parsed type and the calls that produce its arguments. init
 * evaluates those arguments in the caller's context, then runs the type block in a fresh root
 * scope that becomes main_env. callMethod later runs a function in a new child scope of main_env,
 * so function locals stay apart from instance variables. initNew gives each run of a parsed call
 * its own initialized copy.
 */
package org.dortedor.struct.runtime;

import de.mn77.base.data.convert.ConvSequ;
import de.mn77.base.error.Err;

import org.dortedor.error.ReturnException;
import org.dortedor.object.A_EventObject;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Call;
import org.dortedor.struct.Function;
import org.dortedor.struct.MethodList;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.Type;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Exec;

public class Instance extends A_EventObject {

  private final Type           type;
  private final App            app;
  private final Call[]         pars;
  /**
   * Null until init or setMainEnv; a method call before that would get a scope with no parent.
   */
  private VarConstEnv main_env = null;


  public Instance( final App app, final Type type, final Call[] pars ) {
    this.type = type;
    this.app = app;
    this.pars = pars;
  }


  /**
   * Run ConstantBlock
   */
  @Override
  public void init( final CurProc cpOld ) {
    // The type block runs in a fresh root scope, which becomes this instance's main environment.
    final CurProc cp = new CurProc( this );
    this.main_env = cp.vce;
    //	Holds parameter references
    I_Object[] parObjs = null;
    // Generate parameters
    if( this.pars != null ) {
      parObjs = new I_Object[this.pars.length];
      // Parameter calls are evaluated in order in the caller's context.
      for( int i = 0; i < parObjs.length; i++ )
        parObjs[i] = Lib_Convert.getValue( cpOld, this.pars[i].exec( cpOld, null ) );
    }
    else parObjs = new I_Object[0];
    // Generate Variables
    this.type.getBlock().execTypeBlock( cp, parObjs );
  }

  /**
   * Each run of a parsed call gets its own instance.
   */
  @Override
  public I_Object initNew( final CurProc cpOld ) {
    final Instance copy = new Instance( this.app, this.type, this.pars );
    copy.init( cpOld );
    return copy;
  }

  @Override
  public Result_Obj callMethod( final CurProc cpOld ) {
    final Function f = this.type.getFunctions().get( cpOld, cpOld.getMethod() );
    // The new context keeps the caller's call and stored parameter results but runs on this
    // instance in a child scope of main_env.
    final CurProc cp = cpOld.copyVCE( this, this.main_env, true );
    try {
      return stdResult( f.gBlock().execFunction( cp, f ) );
    }
    catch( final ReturnException r ) {
      // A return statement arrives here as a ReturnException; checkIsReturn checks it against cp
      // before its result is used.
      Lib_Exec.checkIsReturn( cp, r );
      return stdResult( r.get().getResult() );
    }
  }

  @Override
  protected Result_Obj callEvent( final CurProc cp ) {
    // This type has no events, so null is returned.
    return null;
  }

  @Override
  public void getMethods( final MethodList ml ) {
    for( final Function f : this.type.getFunctions().all() )
      ml.add( f.gName(), ConvSequ.toText( ", ", f.gPars() ) );
  }


  // - I_Object ----------------------

  @Override
  public int compareTo( final I_Object o ) {
    throw Err.todo( o );
  }


  // --------------------------------

  public App gApp() {
    // With no app given, the instance itself is cast to App; this only works when it is one.
    return this.app == null ? (App)this : this.app;
  }

  public Type getType() {
    return this.type;
  }

  public VarConstEnv getMainEnv() {
    return this.main_env;
  }

  // - TXT -------------------------------------------------------------------

  @Override
  public String toDebug( final CurProc cp ) {
    return toString();
  }

  @Override
  public String toString() {
    return "Instance(" + this.type.getName() + ")";
  }


  // -----------------------------------

  protected void setMainEnv( final VarConstEnv vce ) {
    // May be set only once, and not after init has already set it.
    if( this.main_env != null ) Err.forbidden( "Is already set!" );
    this.main_env = vce;
  }

}
