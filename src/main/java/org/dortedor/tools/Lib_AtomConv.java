/*
 * Converts one atomic script value (boolean, char, byte, short, int, long, float, decimal or
 * string) into another atomic kind, and supplies a zero-like default for a type name. The
 * three-argument convert finds the source kind from the object's runtime class. It passes both the
 * wrapper and its raw Java value to the five-argument convert, which picks one private converter
 * per source kind; each converter then switches on the target kind. Converting to the same kind
 * returns the given object itself rather than a new one. Only the string converter reports bad
 * input as a script error; numeric narrowing casts keep only the low bits.
 */
package org.dortedor.tools;

import de.mn77.base.error.Err;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.object.Nil;
import org.dortedor.object.atom.Bool;
import org.dortedor.object.atom.Char;
import org.dortedor.object.atom.Dec;
import org.dortedor.object.atom.I_Atomic;
import org.dortedor.object.atom.Int;
import org.dortedor.object.atom.JMo_Byte;
import org.dortedor.object.atom.JMo_Float;
import org.dortedor.object.atom.JMo_Long;
import org.dortedor.object.atom.JMo_Short;
import org.dortedor.object.atom.Str;
import org.dortedor.struct.runtime.CurProc;

public class Lib_AtomConv {

	/**
	 * so is the source wrapper, returned unchanged when from equals to, and o is its raw value,
	 * which each converter casts to the boxed type matching from; if o does not fit from, that
	 * cast throws a ClassCastException.
	 */
	public static I_Atomic convert(final CurProc cp, final ATOMIC from, final ATOMIC to, final I_Object so, final Object o) {
		switch(from) {
			case BOOL:
				return Lib_AtomConv.convertBool(cp, to, so, o);
			case CHAR:
				return Lib_AtomConv.convertChar(cp, to, so, o);
			case BYTE:
				return Lib_AtomConv.convertByte(cp, to, so, o);
			case SHORT:
				return Lib_AtomConv.convertShort(cp, to, so, o);
			case INT:
				return Lib_AtomConv.convertInt(cp, to, so, o);
			case LONG:
				return Lib_AtomConv.convertLong(cp, to, so, o);
			case FLOAT:
				return Lib_AtomConv.convertFloat(cp, to, so, o);
			case DEC:
				return Lib_AtomConv.convertDec(cp, to, so, o);
			case STR:
				return Lib_AtomConv.convertStr(cp, to, so, o);
			default:
				throw Err.impossible();
		}
	}

	/**
	 * The checks run in this order and the first match wins; an object that is none of the nine
	 * atomic wrappers ends in Err.invalid.
	 */
	public static I_Atomic convert(final CurProc cp, final ATOMIC to, final I_Object so) {
		if(so instanceof Bool) return Lib_AtomConv.convert(cp, ATOMIC.BOOL, to, so, ((I_Atomic)so).gValue());
		if(so instanceof Char) return Lib_AtomConv.convert(cp, ATOMIC.CHAR, to, so, ((I_Atomic)so).gValue());
		if(so instanceof JMo_Byte) return Lib_AtomConv.convert(cp, ATOMIC.BYTE, to, so, ((I_Atomic)so).gValue());
		if(so instanceof JMo_Short) return Lib_AtomConv.convert(cp, ATOMIC.SHORT, to, so, ((I_Atomic)so).gValue());
		if(so instanceof Int) return Lib_AtomConv.convert(cp, ATOMIC.INT, to, so, ((I_Atomic)so).gValue());
		if(so instanceof JMo_Long) return Lib_AtomConv.convert(cp, ATOMIC.LONG, to, so, ((I_Atomic)so).gValue());
		if(so instanceof JMo_Float) return Lib_AtomConv.convert(cp, ATOMIC.FLOAT, to, so, ((I_Atomic)so).gValue());
		if(so instanceof Dec) return Lib_AtomConv.convert(cp, ATOMIC.DEC, to, so, ((I_Atomic)so).gValue());
		if(so instanceof Str) return Lib_AtomConv.convert(cp, ATOMIC.STR, to, so, ((I_Atomic)so).gValue());
		throw Err.invalid(to, so);
	}

	// --- Private ---
	private static I_Atomic convertBool(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		// true maps to 1 in every numeric kind and to the character '1', false to 0 and '0'; the
		// string form is Java's "true" or "false".
		final boolean v = (Boolean)o;
		switch(to) {
			case BOOL:
				return (Bool)so;
			case CHAR:
				return new Char(v ? '1' : '0');
			case BYTE:
				return new JMo_Byte(v ? (byte)1 : (byte)0);
			case SHORT:
				return new JMo_Short(v ? (short)1 : (short)0);
			case INT:
				return new Int(v ? 1 : 0);
			case LONG:
				return new JMo_Long(v ? 1 : 0);
			case FLOAT:
				return new JMo_Float(v ? 1 : 0);
			case DEC:
				return new Dec(v ? 1 : 0);
			case STR:
				return new Str("" + v);
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertByte(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final byte v = (Byte)o;
		switch(to) {
			case BOOL:
				// Only positive values count as true, so 0 and every negative byte give false; the
				// same rule holds for the other integer and decimal converters.
				return Bool.getObject(v > 0);
			case CHAR:
				// Takes the first character of the decimal text, e.g. 42 gives '4' and -5 gives
				// '-'.
				return new Char(Byte.toString(v).charAt(0));
			case BYTE:
				return (JMo_Byte)so;
			case SHORT:
				return new JMo_Short(v);
			case INT:
				return new Int(v);
			case LONG:
				return new JMo_Long(v);
			case FLOAT:
				return new JMo_Float(v);
			case DEC:
				return new Dec(v);
			case STR:
				return new Str("" + v);
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertChar(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final char v = (Character)o;
		switch(to) {
			case BOOL:
				// Only '1' is true; '0', 'T' and every other character give false.
				return Bool.getObject(v == '1');
			case CHAR:
				return (Char)so;
			case BYTE:
				// Numeric targets use the character code, not the digit it shows: '1' becomes 49.
				// For BYTE the code is cast first, so codes above 127 wrap, e.g. 200 becomes -56,
				// and the toString and parse hand back that same number.
				return new JMo_Byte(Byte.parseByte(Byte.toString((byte)v)));
			case SHORT:
				return new JMo_Short(Short.parseShort(Short.toString((short)v)));
			case INT:
				return new Int(Integer.parseInt(Integer.toString((int)v)));
			case LONG:
				return new JMo_Long(Long.parseLong(Long.toString((long)v)));
			case FLOAT:
				return new JMo_Float(v);
			case DEC:
				return new Dec(v);
			case STR:
				return new Str("" + v);
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertDec(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final double v = (Double)o;
		switch(to) {
			case BOOL:
				return Bool.getObject(v > 0);
			case CHAR:
				// First character of Double.toString, e.g. 0.5 gives '0' and -3.0 gives '-'.
				return new Char(Double.toString(v).charAt(0));
			case BYTE:
				// Rounds to nearest with halves going up, so 2.5 gives 3 and -2.5 gives -2; the
				// long result is then cast, so values beyond the target range wrap.
				return new JMo_Byte((byte)Math.round(v));
			case SHORT:
				return new JMo_Short((short)Math.round(v));
			case INT:
				return new Int((int)Math.round(v));
			case LONG:
				return new JMo_Long(Math.round(v));
			case FLOAT:
				return new JMo_Float((float)v);
			case DEC:
				return (Dec)so;
			case STR:
				return new Str(Double.toString(v));
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertFloat(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final float v = (Float)o;
		switch(to) {
			case BOOL:
				return Bool.getObject(v > 0);
			case CHAR:
				return new Char(Float.toString(v).charAt(0));
			case BYTE:
				return new JMo_Byte((byte)Math.round(v));
			case SHORT:
				return new JMo_Short((short)Math.round(v));
			case INT:
				// Math.round on a float already yields an int, so this case needs no cast and the
				// LONG case below receives a widened int.
				return new Int(Math.round(v));
			case LONG:
				return new JMo_Long(Math.round(v));
			case FLOAT:
				return (JMo_Float)so;
			case DEC:
				return new Dec(v);
			case STR:
				return new Str(Float.toString(v));
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertInt(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final int v = (Integer)o;
		switch(to) {
			case BOOL:
				return Bool.getObject(v > 0);
			case CHAR:
				return new Char(Integer.toString(v).charAt(0));
			case BYTE:
				// Narrowing keeps the low bits: 300 becomes 44 as a byte, and 70000 becomes 4464
				// as a short.
				return new JMo_Byte((byte)v);
			case SHORT:
				return new JMo_Short((short)v);
			case INT:
				return (Int)so;
			case LONG:
				return new JMo_Long(v);
			case FLOAT:
				return new JMo_Float(v);
			case DEC:
				return new Dec(v);
			case STR:
				return new Str(Integer.toString(v));
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertLong(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final long v = (Long)o;
		switch(to) {
			case BOOL:
				return Bool.getObject(v > 0);
			case CHAR:
				return new Char(Long.toString(v).charAt(0));
			case BYTE:
				// Same low-bit narrowing as for int, e.g. a long of 256 becomes byte 0.
				return new JMo_Byte((byte)v);
			case SHORT:
				return new JMo_Short((short)v);
			case INT:
				return new Int((int)v);
			case LONG:
				return (JMo_Long)so;
			case FLOAT:
				return new JMo_Float(v);
			case DEC:
				return new Dec(v);
			case STR:
				return new Str(Long.toString(v));
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertShort(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final short v = (Short)o;
		switch(to) {
			case BOOL:
				return Bool.getObject(v > 0);
			case CHAR:
				return new Char(Short.toString(v).charAt(0));
			case BYTE:
				// Wraps above 127, e.g. short 200 becomes byte -56.
				return new JMo_Byte((byte)v);
			case SHORT:
				return (JMo_Short)so;
			case INT:
				return new Int(v);
			case LONG:
				return new JMo_Long(v);
			case FLOAT:
				return new JMo_Float(v);
			case DEC:
				return new Dec(v);
			case STR:
				return new Str(Short.toString(v));
			default:
				throw Err.impossible();
		}
	}

	private static I_Atomic convertStr(final CurProc cp, final ATOMIC to, final I_Object so, final Object o) {
		final String v = (String)o;
		try {
			switch(to) {
				case BOOL:
					// Case is ignored; only the empty string, "false" and "0" give FALSE, so "no"
					// or " 0" give TRUE.
					final String lv = v.toLowerCase();
					return (lv.length() == 0 || lv.equals("false") || lv.equals("0")) ? Bool.FALSE : Bool.TRUE;
				case CHAR:
					// An empty string gives the NUL character instead of failing on charAt.
					return new Char(v.length() == 0 ? '\0' : v.charAt(0));
				case BYTE:
					return new JMo_Byte(Byte.parseByte(v));
				case SHORT:
					return new JMo_Short(Short.parseShort(v));
				case INT:
					return new Int(Integer.parseInt(v));
				case LONG:
					return new JMo_Long(Long.parseLong(v));
				case FLOAT:
					// A comma is accepted as decimal separator by turning it into a dot, so "3,5"
					// gives 3.5; the integer cases above get no such help.
					return new JMo_Float(Float.parseFloat(v.replace(',', '.')));
				case DEC:
					return new Dec(Double.parseDouble(v.replace(',', '.')));
				case STR:
					return (Str)so;
				default:
					break;
			}
		}
		catch(final NumberFormatException e) {
			throw new ExecError(cp, "Can't convert this String to " + to.name + ".", v);
		}
		// Reached only through the default branch of the switch.
		throw Err.impossible();
	}

	/**
	 * Null, or a name ending in '?', gives Nil; the nine atomic kinds give false, a space, zero or
	 * an empty string; any other name also gives Nil. Names are compared with the shortened names
	 * from Lib_Convert.typeName, so the byte wrapper is matched as "Byte", not "JMo_Byte".
	 */
	public static I_Object getDefaultValue(final String type) {
		if(type == null) return Nil.NIL;
		if(type.endsWith("?")) return Nil.NIL;
		if(type.equals(Lib_Convert.typeName(Bool.class, null))) return Bool.FALSE;
		if(type.equals(Lib_Convert.typeName(Char.class, null))) return new Char(' ');
		if(type.equals(Lib_Convert.typeName(JMo_Byte.class, null))) return new JMo_Byte((byte)0);
		if(type.equals(Lib_Convert.typeName(JMo_Short.class, null))) return new JMo_Short((short)0);
		if(type.equals(Lib_Convert.typeName(Int.class, null))) return new Int(0);
		if(type.equals(Lib_Convert.typeName(JMo_Long.class, null))) return new JMo_Long(0);
		if(type.equals(Lib_Convert.typeName(JMo_Float.class, null))) return new JMo_Float(0);
		if(type.equals(Lib_Convert.typeName(Dec.class, null))) return new Dec(0);
		if(type.equals(Lib_Convert.typeName(Str.class, null))) return new Str("");
		return Nil.NIL;
	}

}
