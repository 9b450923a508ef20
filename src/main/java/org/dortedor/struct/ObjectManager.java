package org.dortedor.struct;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.datetime.JMo_Date;
import org.dortedor.object.filesys.JMo_Dir;
import org.dortedor.object.filesys.JMo_File;
import org.dortedor.object.list.JMo_List;

/**
 * The built-in types a script can create by name. Their constructors take the parameter calls.
 */
public class ObjectManager {

	/**
	 * @return null, if no built-in type has this name
	 */
	public static Class<? extends I_Object> getClass(final String name) {
		switch(name) {
			case "List":
				return JMo_List.class;
			case "Date":
				return JMo_Date.class;
			case "File":
				return JMo_File.class;
			case "Dir":
				return JMo_Dir.class;
		}
		return null;
	}

	/**
	 * Uses the constructor with one Call for each parameter, else one that takes them all as array.
	 */
	public static I_Object create(final Class<? extends I_Object> type, final Call[] pars, final DebugInfo debugInfo) {
		final Class<?>[] types = new Class<?>[pars.length];
		Arrays.fill(types, Call.class);
		try {
			try {
				return type.getConstructor(types).newInstance((Object[])pars);
			}
			catch(final NoSuchMethodException e) {
				return type.getConstructor(Call[].class).newInstance((Object)pars);
			}
		}
		catch(final NoSuchMethodException e) {
			throw new ParseError("Wrong Parameter-Count", type.getSimpleName() + ": " + pars.length, debugInfo);
		}
		catch(final InvocationTargetException e) {
			throw (RuntimeException)e.getCause();
		}
		catch(final ReflectiveOperationException e) {
			throw new ParseError("Can't create object", type.getSimpleName(), debugInfo);
		}
	}

}
