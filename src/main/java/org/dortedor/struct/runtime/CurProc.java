/*
 * Holds the execution context of one call: the instance it runs on, the call being executed (null
 * for a root context) and a variable/constant scope. The copy methods derive new contexts that
 * either share a given scope or open a fresh child scope over it. One set of computed parameter
 * values can be stored, keyed by the call that stored it first, and read back only with that same
 * call. The pars methods hand the context to Lib_Par to check argument counts and types, and most
 * of them first reject a block argument.
 */
package org.dortedor.struct.runtime;

import de.mn77.base.data.convert.ConvObject;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.struct.Type;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Par;
import org.dortedor.tools.Lib_Parser;

public class CurProc {

  public final Instance    instance;
  public final Call        call;
  public final VarConstEnv vce;
  // - Low level -----------------------
  private I_Object[]       par_result   = null;
  /**
   * Records which call first stored par_result; null means nothing has been stored yet.
   */
  private Call             par_result_key = null;


  // - Init ----------------------------

  public CurProc( Instance instance ) {
    // Root context: no call and a new scope without a parent, so lookups end here.
    this( instance, null, null, true );
  }


  // - Init ----------------------------

  private CurProc( Instance instance, Call call, VarConstEnv parentVCE, boolean varEnvNew ) {
    this.instance = instance;
    this.call = call;
    // With varEnvNew the context gets a new VarConstEnv whose parent is parentVCE, so variables
    // defined here stay local; otherwise parentVCE is shared and writes land in it directly.
    this.vce = varEnvNew ? new VarConstEnv( parentVCE ) : parentVCE;
  }


  // -----------------------------------

  public void parResultSet(Call key, I_Object[] result, boolean overwrite ) {
    // Without overwrite, a second store reaches Err.forbidden, which reports both the old and the
    // new values.
    if( !overwrite && this.par_result_key != null ) Err.forbidden( "Wurde bereits gesetzt mit!", "Ist: " + ConvObject.toTextDebug(this.par_result), "Neu: " + ConvObject.toTextDebug(result) );
    // The key stays with the first caller: an overwrite replaces the values but not the key, so
    // later reads must still use the first call.
    if( this.par_result_key == null ) this.par_result_key = key;
    this.par_result = result;
  }

  public I_Object[] parResultGet( Call key ) {
    if( this.par_result_key == null ) Err.forbidden( "The value wasn't set!" );
    // Keys are compared by identity, not by equals.
    if( key != this.par_result_key ) Err.forbidden( "Access not allowed for this Call!" );
    return this.par_result;
  }

  public boolean parResultIsSet() {
    if( this.par_result_key != null ) return true;
    return false;
  }


  // - CopyModifier --------------------

  // Call & TypSpread
  public CurProc copyCall( Call c, boolean newVarEnv ) {
    // The copy keeps the instance, and the current scope serves as the base, but it carries no
    // stored parameter results.
    return new CurProc( this.instance, c, this.vce, newVarEnv );
  }

  // Instance & TypSpread
  public CurProc copyVCE( Instance newInstance, VarConstEnv base_vce, boolean varEnvNew ) {
    // Keeps the call, with its computed parameters, but switches to another instance and base scope,
    // as when a method runs in its object's environment.
    final CurProc result = new CurProc( newInstance, this.call, base_vce, varEnvNew );
    // Stored results and their key carry over, so parResultGet with the same call still works in
    // the new context.
    result.par_result = this.par_result;
    result.par_result_key = this.par_result_key;
    return result;
  }

  public CurProc copy( Call c, VarConstEnv base_vce, boolean varEnvNew ) {
    // Like copyCall but with an explicit base scope; stored parameter results are not carried
    // over.
    return new CurProc( this.instance, c, base_vce, varEnvNew );
  }


  // -----------------------------------

  // Visible for DEBUG
  public void describe( int left ) {
    String space = Lib_Parser.space( left );
    MOut.text( space + "CurProc " + this.hashCode() );

    left++;
    space = Lib_Parser.space( left );
    MOut.text( space + "Instance: " + this.instance.toDebug( this ) );
    // In a root context call is null; the pass-through getters below dereference call directly, so
    // they need a context that has a call.
    MOut.text( space + "Call: " + ( this.call == null ? "null" : this.call.toDebug( this ) ) );
    if( this.call != null ) {
      MOut.text( space + "SurrBlock: " + this.call.getSurrounding() );
      MOut.text( space + "Method: " + this.getMethod() );
      MOut.text( space + "CallBlock: " + this.call.getCallBlock() );
      MOut.text( space + "Vars (Types): " );
      if( this.getSurrBlock() != null && this.getSurrBlock().gVarManager() != null ) this.getSurrBlock().gVarManager().describe( left + 2 );
      else MOut.text( space + "  none" );
    }
    MOut.text( space + "Vars (Runtime):" );
  }

  @Override
  public String toString() {
    final String sc = this.call == null ? "null" : this.call.toString();
    return sc + " | " + this.instance.toString() + " | " + this.vce.toString();
  }


  // - Pass Thorugh --------------------

  public App getApp() {
    return this.instance.gApp();
  }

  public Block getCallBlock() {
    return this.call.getCallBlock();
  }

  public DebugInfo getDebugInfo() {
    return this.call.getDebugInfo();
  }

  public String getMethod() {
    return this.call.getMethod();
  }

  public Call getStream() {
    return this.call.getStream();
  }

  public Block getSurrBlock() {
    return this.call.getSurrounding();
  }

  public Type getType() {
    return this.instance.getType();
  }

  /**
   * doesn't allow block
   */
  public I_Object[] pars() {
    Lib_Par.checkNoBlock( this );
    return Lib_Par.checkPars( this, null, null );
  }

  /**
   * doesn't allow block
   */
  public I_Object[] pars( I_Object itStream, Class<?>... types ) {
    Lib_Par.checkNoBlock( this );
    return Lib_Par.checkPars( this, itStream, null, types );
  }

  /**
   * doesn't allow block
   */
  public I_Object[] parsEach( I_Object itStream, I_Object itEach, Class<?>... types ) {
    Lib_Par.checkNoBlock( this );
    return Lib_Par.checkPars( this, itStream, itEach, types );
  }

  /**
   * doesn't allow block
   */
  public I_Object[] parsExt( I_Object itStream, Class<?>[]... types ) {
    Lib_Par.checkNoBlock( this );
    return Lib_Par.checkParsExt( this, itStream, types );
  }

  /**
   * allows block only if blockAllowed is true
   */
  public I_Object[] parsFlex( I_Object itStream, int par_min, int par_max, boolean blockAllowed ) {
    // blockAllowed only skips the block check; the count range par_min to par_max is checked in
    // either case.
    if( !blockAllowed ) Lib_Par.checkNoBlock( this );
    return Lib_Par.checkParsFlex( this, itStream, par_min, par_max );
  }

  /**
   * allows block
   */
  public I_Object[] parsWithBlock( I_Object itStream, Class<?>... types ) {
    return Lib_Par.checkPars( this, itStream, null, types );
  }

  /**
   * allows block
   */
  public I_Object[] parsWithBlockExt( I_Object itStream, Class<?>[]... types ) {
    return Lib_Par.checkParsExt( this, itStream, types );
  }

  public I_Object par( final I_Object par ) {
    return Lib_Convert.getValue( this, par );
  }

  public <T> T parType( final I_Object par, final Class<T> type ) {
    // type.cast turns the checked value into T and throws ClassCastException if it is not
    // assignable.
    return type.cast( Lib_Par.checkPar( this, par, type ) );
  }

  public I_Object parType( final I_Object par, final Class<?>... type ) {
    return Lib_Par.checkParExt( this, par, type );
  }

}
