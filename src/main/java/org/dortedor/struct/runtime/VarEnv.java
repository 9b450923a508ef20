/*
 * Maps variables to a pair of recorded type and value, falling back to the parent chain for reads
 * and writes. The map is created lazily on first use. set writes into the nearest level that
 * already knows the name; otherwise it defines the name here after checking nil and type rules.
 */
package org.dortedor.struct.runtime;

import de.mn77.base.data.group.Group2;
import de.mn77.base.sys.MOut;

import java.util.HashMap;
import java.util.Map;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.object.Nil;
import org.dortedor.object.passthrough.I_VarConst;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.MC_THIS;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Parser;

public class VarEnv {

  private final VarEnv                                                                                  parent;
  /**
   * In each entry the first element is the recorded type (null for nil) and the second is the
   * value.
   */
  private HashMap<I_VarConst, Group2<Class<? extends I_Object>, I_Object>> list   = null;


  public VarEnv( final VarEnv parent ) {
    this.parent = parent;
  }


  public void describe( int left ) {
    init();
    String space = Lib_Parser.space( left );

    for( final Map.Entry<I_VarConst, Group2<Class<? extends I_Object>, I_Object>> g : this.list.entrySet() )
      MOut.text( space + "  " + g.getKey() + " --> " + g.getValue().g2().toString() );

    MOut.text( space + this.toString() );

    MOut.text( space + "Parent:" );
    if( this.parent == null ) MOut.text( space + "  nil" );
    else this.parent.describe( left + 1 );
  }

  public I_Object get( CurProc cp, I_VarConst var ) {
    init();

    // This level is checked first, so a local entry hides one with the same name in a parent.
    if( this.list.containsKey( var ) ) return this.list.get( var ).g2();
    else if( this.parent != null && this.parent.knows( var ) ) return this.parent.get( cp, var );
    else throw new ExecError( cp, "Access to uninitialized variable", var.getName() );
  }

  public I_Object get( CurProc cp, I_VarConst var, I_Object ifNotSet ) {
    init();

    // ifNotSet is returned only when no level in the chain knows var.
    return knows( var ) ? get( cp, var ) : ifNotSet;
  }

  public Class<? extends I_Object> getType( Var var ) {
    init();
    // Looks only at this level, so a variable held by a parent yields null.
    final Group2<Class<? extends I_Object>, I_Object> g = this.list.getOrDefault( var, null );
    return g == null ? null : g.g1();
  }

  public boolean isInitialized( Var var ) {
    return knows( var );
  }

  // keine Seiteneffekte!
  public boolean knows( I_VarConst var ) {
    init();

    // Walks the chain without adding entries; init only creates an empty map.
    return this.list.containsKey( var ) ? true : this.parent != null ? this.parent.knows( var ) : false;
  }

  public void remove( Var v ) {
    // Removes only from this level; parents are not touched.
    if( this.list == null ) return;
    this.list.remove( v );
  }

  public void set( CurProc cp, I_VarConst var, I_Object obj, boolean typesafe, boolean nilable ) {
    init();

    // Wenn bei den Parents Nachschauen um dort den Wert zu ändern
    if( !this.list.containsKey( var ) && this.parent != null && this.parent.knows( var ) ) {
      this.parent.set( cp, var, obj, typesafe, nilable );
      return;
    }

    // Typ erkennen
    final Class<? extends I_Object> objType = obj.getClass();
    Class<? extends I_Object> safedType = null;
    if( this.list.containsKey( var ) ) safedType = this.list.get( var ).g1();

    obj = Lib_Convert.getValue( cp, obj );

    // The nil check runs on the converted value.
    if( !nilable && obj == Nil.NIL ) throw new ExecError( cp, "Assign Nil to a not nillable variable", var.getName() + "=" + Nil.NIL.toString() );

    if( obj != null ) if( !this.list.containsKey( var ) ) {
      // A first definition records objType unless the value is Nil. A variable first set to nil
      // keeps a null type: for example x=nil, then x=5, then x="a" are all accepted even when
      // typesafe is set.
      if( objType != Nil.class ) safedType = objType;
      if( safedType == MC_THIS.class ) MOut.exit( "Nicht typsicher!" );

    }
    else {
      final Class<?> defType = this.list.get( var ).g1();
      // The check runs only when typesafe is set, the new value is not Nil and a type is recorded;
      // classes must match exactly, so a subclass is rejected.
      if( typesafe ) if( objType != Nil.class ) if( defType != null ) // Im Initialisieren-Blog kann es sein, das vorher nicht deklariert...?
        if( defType != objType ) throw new ExecError( cp, "Wrong Type for Variable!", "(" + Lib_Convert.typeName( defType, null ) + ") <-- (" + Lib_Convert.typeName( objType, obj ) + ") " + obj );

    }

    // An existing entry keeps its first recorded type; only the value is replaced.
    this.list.put( var, new Group2<>( safedType, obj ) );
  }

  /**
   * Sets the value at this level, even if a parent knows the name. The type of the value is recorded.
   */
  public void setLocal( final I_VarConst var, final I_Object obj ) {
    init();
    // NIL is recorded with a null type, so later typed assignments to this name are not checked.
    this.list.put( var, new Group2<>( obj == Nil.NIL ? null : obj.getClass(), obj ) );
  }

  public String toDebug( CurProc cp, I_VarConst var, String ifNotSet ) {
    init();

    // Only this level is consulted, so a value held by a parent yields ifNotSet.
    return this.list.containsKey( var ) ? get( cp, var ).toDebug( cp ) : ifNotSet;
  }

  @Override
  public String toString() {
    final String sll = this.list == null ? "null" : this.list.size() + "";
    final String sp = this.parent == null ? "" : " --> Parent: " + this.parent;
    return "VarEnv (Size:" + sll + ")" + sp;
  }

  private void init() {
    if( this.list == null ) this.list = new HashMap<I_VarConst, Group2<Class<? extends I_Object>, I_Object>>();
  }

}
