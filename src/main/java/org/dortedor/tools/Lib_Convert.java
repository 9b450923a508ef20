/*
 * Bridges script objects and plain Java data. The get...Value methods resolve variables and
 * constants through getValue, then take the raw value directly when the object already has the
 * wanted kind, and otherwise ask the atomic object to convert itself; non-atomic objects raise a
 * "Wrong type" error. The toJMo and to...String methods copy lists and tables between Java strings
 * and script strings. typeName and typelistToText produce the short type names used in messages
 * and type comparisons.
 */
package org.dortedor.tools;

import de.mn77.base.data.struct.I_Sequence;
import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.struct.table.MTable;
import de.mn77.base.error.Err;

import java.util.ArrayList;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.object.JMo_Table;
import org.dortedor.object.Nil;
import org.dortedor.object.atom.Bool;
import org.dortedor.object.atom.Char;
import org.dortedor.object.atom.Dec;
import org.dortedor.object.atom.I_Atomic;
import org.dortedor.object.atom.Int;
import org.dortedor.object.atom.Str;
import org.dortedor.object.list.JMo_List;
import org.dortedor.object.passthrough.Const;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.MC_THIS;
import org.dortedor.struct.Call;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.struct.runtime.Instance;

public class Lib_Convert {

	public static boolean getBoolValue(final CurProc cp, I_Object o) {
		o = Lib_Convert.getValue(cp, o);
		if(o instanceof Bool) return ((Bool)o).gValue();
		if(o instanceof I_Atomic) return (Boolean)((I_Atomic)o).convertTo(cp, ATOMIC.BOOL).gValue();
		throw new ExecError(cp, "Wrong type", o.toDebug(cp));
	}

	public static char getCharValue(final CurProc cp, I_Object o) {
		o = Lib_Convert.getValue(cp, o);
		if(o instanceof Char) return ((Char)o).gValue();
		if(o instanceof I_Atomic) return (Character)((I_Atomic)o).convertTo(cp, ATOMIC.CHAR).gValue();
		throw new ExecError(cp, "Wrong type", o.toDebug(cp));
	}

	public static double getDoubleValue(final CurProc cp, I_Object o) {
		o = Lib_Convert.getValue(cp, o);
		if(o instanceof Dec) return ((Dec)o).gValue();
		if(o instanceof I_Atomic) return (Double)((I_Atomic)o).convertTo(cp, ATOMIC.DEC).gValue();
		throw new ExecError(cp, "Wrong type", o.toDebug(cp));
	}

	public static int getIntValue(final CurProc cp, I_Object o) {
		o = Lib_Convert.getValue(cp, o);
		if(o instanceof Int) return ((Int)o).gValue();
		if(o instanceof I_Atomic) return (Integer)((I_Atomic)o).convertTo(cp, ATOMIC.INT).gValue();
		throw new ExecError(cp, "Wrong type", o.toDebug(cp));
	}

	public static String getStringValue(final CurProc cp, I_Object o) {
		o = Lib_Convert.getValue(cp, o);
		if(o instanceof Str) return ((Str)o).gValue();
		if(o instanceof I_Atomic) return "" + ((I_Atomic)o).convertTo(cp, ATOMIC.STR).gValue();
		throw new ExecError(cp, "Wrong type", o.toDebug(cp));
	}

	/**
	 * Unwraps exactly one level: a Var or Const yields what it holds, and anything else comes back
	 * as is. A null argument is rejected by Err.ifNull before any check.
	 */
	public static I_Object getValue(final CurProc cp, final I_Object o) {
		Err.ifNull(o);
		if(o instanceof Var) return ((Var)o).get(cp);
		if(o instanceof Const) return ((Const)o).get(cp);
		return o;
	}

	public static I_Object intToObject(final Class<?> typ, final int i) {
		if(typ == Int.class) return new Int(i);
		if(typ == Char.class) return new Char((char)i);
		if(typ == Bool.class) return Bool.getObject(i != 0);
		throw Err.todo(typ, i);
	}

	/**
	 * Each string becomes one Str element, in iteration order.
	 */
	public static JMo_List toJMo(final I_Sequence<String> list) {
		final ArrayList<I_Object> al = new ArrayList<I_Object>();
		for(final String s : list)
			al.add(new Str(s));
		return new JMo_List(al);
	}

	/**
	 * The new table keeps the source width; each row is converted through the list overload, and
	 * that list's internal objects are passed to a new MList.
	 */
	public static JMo_Table toJMo(final I_Table<String> tab) {
		final I_Table<I_Object> jt = new MTable<>(tab.getWidth());
		for(final I_Sequence<String> f : tab)
			jt.add(new MList<I_Object>(Lib_Convert.toJMo(f).getInternalObject()));
		return new JMo_Table(jt);
	}

	/**
	 * Passes no running process to getStringValue; non-atomic elements end in its "Wrong type"
	 * error.
	 */
	public static I_List<String> toListString(final I_Sequence<I_Object> list) {
		final I_List<String> res = new MList<>();
		for(final I_Object s : list)
			res.add(Lib_Convert.getStringValue(null, s));
		return res;
	}

	/**
	 * A null call is printed as Nil's text.
	 */
	public static String toString(final Call c) {
		if(c == null) return Nil.NIL.toString();
		return c.toString();
	}

	public static I_Table<String> toTabString(final JMo_Table tab) {
		final I_Table<String> res = new MTable<>(tab.getInternalObject().getWidth());
		for(final I_Sequence<I_Object> f : tab.getInternalObject())
			res.add(Lib_Convert.toListString(f));
		return res;
	}

	/**
	 * e.g. Int.class and Str.class give "(Int, Str)", and an empty array gives "()". Each class
	 * goes through typeName with no object.
	 */
	public static String typelistToText(final Class<?>[] types) {
		final StringBuilder sb = new StringBuilder();
		sb.append("(");
		for(int pos = 0; pos < types.length; pos++) {
			final Class<?> c = types[pos];
			if(pos != 0) sb.append(", ");
			sb.append(Lib_Convert.typeName(c, null));
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Starts from the simple class name. For MC_THIS, Instance and Const the name comes from the
	 * given object instead, and for Var it is fixed to "Var"; each of these four requires obj to
	 * be non-null. Then everything up to the last dot, a leading "JMo_" and a leading "A_" are
	 * removed, e.g. JMo_Float becomes "Float".
	 */
	public static String typeName(final Class<?> objClass, final I_Object obj) {
		Err.ifNull(objClass);
		String s = objClass.getSimpleName();
		if(objClass == MC_THIS.class) {
			Err.ifNull(obj);
			s = ((MC_THIS)obj).get().getName();
		}
		if(objClass == Instance.class) {
			Err.ifNull(obj);
			s = ((Instance)obj).getType().getName();
		}
		if(objClass == Var.class) {
			Err.ifNull(obj);
			s = "Var";
		}
		if(objClass == Const.class) {
			Err.ifNull(obj);
			s = ((Const)obj).getTypeName();
		}
		s = s.replaceFirst("^.*\\.", "");
		s = s.replaceFirst("^JMo_", "");
		s = s.replaceFirst("^A_", "");
		return s;
	}

}
