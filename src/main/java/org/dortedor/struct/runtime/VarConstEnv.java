/*
 * One scope level that pairs a variable table and a constant table, each chained to the matching
 * table of the parent, plus lists of loop objects keyed by integer. A static counter numbers each
 * scope for debug output.
 */
package org.dortedor.struct.runtime;

import de.mn77.base.data.struct.keymap.KeyList;

import java.util.ArrayList;

import org.dortedor.object.I_Object;

public class VarConstEnv {

  private static int                              counter = 0;
  private final int                               nr;
  public final VarEnv                             vars;
  public final VarEnv                             cons;
  private final VarConstEnv                       parent;
  //	Container will be auto-initialized
  private KeyList<Integer, ArrayList<I_Object>> loops   = null;


  public VarConstEnv( final VarConstEnv parent ) {
    this.parent = parent;
    final VarEnv parentVars = parent == null ? null : parent.vars;
    final VarEnv parentCons = parent == null ? null : parent.cons;
    this.vars = new VarEnv( parentVars );
    this.cons = new VarEnv( parentCons );
    // The shared counter is incremented before use, so the first scope is numbered VCE1.
    this.nr = ++VarConstEnv.counter;
  }


  // --------------------------------

  public void loopAdd( final int key, final I_Object o ) {
    this.iLoopInit( key );
    this.loops.get( key ).add( o );
  }

  public ArrayList<I_Object> loopGet( final int key ) {
    this.iLoopInit( key );
    return this.loops.get( key );
  }

  private void iLoopInit( final int key ) {
    if( this.loops == null ) this.loops = new KeyList<>();
    // The first access to a key creates an empty list, so loopGet never returns null, and repeated
    // loopAdd calls on the same key accumulate in one list.
    if( !this.loops.getKeys().contains( key ) ) this.loops.add( key, new ArrayList<>() );
  }


  // --------------------------------

  public VarConstEnv getParent() {
    return this.parent;
  }

  @Override
  public String toString() {
    // Prints the whole chain, for example "VCE3 --> Parent: VCE1".
    final String sp = this.parent == null ? "" : " --> Parent: " + this.parent.toString();
    return "VCE" + this.nr + sp;
  }

}
