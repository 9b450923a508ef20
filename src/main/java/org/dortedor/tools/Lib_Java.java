/*
 * Maps between Java types and values and the script's atomic wrappers. comparable tells whether a
 * Java class matches a wrapper class, and javaToJmo and jmoToJava convert single values in each
 * direction.
 */
package org.dortedor.tools;

import de.mn77.base.error.Err;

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
import org.dortedor.struct.JMo_Java;

public class Lib_Java {

	public static boolean comparable(final Class<?> java, final Class<?> jmo) {
		if(jmo == Str.class && java == String.class) return true;
		if(jmo == Int.class && (java == int.class || java == Integer.class)) return true;
		if(jmo == JMo_Byte.class && (java == byte.class || java == Byte.class)) return true;
		if(jmo == JMo_Short.class && (java == short.class || java == Short.class)) return true;
		if(jmo == JMo_Long.class && (java == long.class || java == Long.class)) return true;
		if(jmo == JMo_Float.class && (java == float.class || java == Float.class)) return true;
		if(jmo == Dec.class && (java == double.class || java == Double.class)) return true;
		if(jmo == Char.class && (java == char.class || java == Character.class)) return true;
		if(jmo == Bool.class && (java == boolean.class || java == Boolean.class)) return true;

		if(jmo == JMo_Java.class) Err.todo(jmo, java);
		return false;
	}

	public static I_Object javaToJmo(final Object java) {
		if(java == null) return Nil.NIL;
		if(java instanceof Integer) return new Int((Integer)java);
		if(java instanceof String) return new Str((String)java);
		throw Err.todo(java.getClass().getSimpleName(), java);
	}

	public static Object jmoToJava(final I_Object jmo) {
		if(jmo instanceof I_Atomic) return ((I_Atomic)jmo).gValue();
		throw Err.todo(jmo.getClass().getSimpleName(), jmo);
	}

}
