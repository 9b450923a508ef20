/*
 * Sends program output and turns interpreter values into text. out prints to the console and, when
 * the App has an output file, appends the same text there as well. toDebug and toString use the
 * same type dispatch. Single I_Object or Call values format themselves, while lists and arrays are
 * joined with commas by the private helpers.
 */
package org.dortedor.tools;

import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.Lib_TextFile;
import de.mn77.base.sys.file.MFile;

import org.dortedor.object.I_JMoDebug;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Call;
import org.dortedor.struct.runtime.CurProc;

public class Lib_Output {

	/**
	 * Console lines end with \r, while the file copy ends with \n; without newLine the text goes
	 * to both unterminated. A file-system error is shown but not rethrown, so the console output
	 * stands even when the file write fails.
	 */
	public static void out(App app, String s, boolean newLine) {
		if(newLine)
			MOut.text(s+"\r");
		else
			MOut.echo(s);

		try {
			MFile output = app.gOutputFile();
			if(output != null)
				if(newLine)
					Lib_TextFile.add(output, s+"\n", true);
				else
					Lib_TextFile.add(output, s, true);
		}
		catch(Err_FileSys e) {
			Err.show(e, false);
		}
	}

	public static String toDebug(CurProc cp, Object o) {
		if(o == null) return "";
		if(o instanceof I_Object)
			return((I_Object)o).toDebug(cp);

		// A list becomes a Call array and is then formatted by the Call[] branch below.
		if(o instanceof I_List)
			return toDebug(cp, ((I_List<?>)o).toArray(Call.class));
		if(o instanceof I_Object[]) {
			StringBuilder sb = new StringBuilder();
			for(I_Object s : (I_Object[])o)
				iDebug(sb, cp, s);
			return sb.toString();
		}

		if(o instanceof Call)
			return((Call)o).toDebug(cp);
		if(o instanceof Call[]) {
			StringBuilder sb = new StringBuilder();
			for(Call s : (Call[])o)
				iDebug(sb, cp, s);
			return sb.toString();
		}

		throw Err.todo(o.getClass());
	}

	public static String toString(Object o) {
		if(o == null) return "";
		if(o instanceof I_Object)
			return((I_Object)o).toString();

		if(o instanceof I_List)
			return toString(((I_List<?>)o).toArray(Call.class));
		if(o instanceof I_Object[]) {
			StringBuilder sb = new StringBuilder();
			for(I_Object s : (I_Object[])o)
				iString(sb, s);
			return sb.toString();
		}

		if(o instanceof Call)
			return((Call)o).toString();
		if(o instanceof Call[]) {
			StringBuilder sb = new StringBuilder();
			for(Call s : (Call[])o)
				iString(sb, s);
			return sb.toString();
		}

		throw Err.todo(o.getClass());
	}


	// --- P R I V A T E ---

	private static void iString(StringBuilder sb, Object o) {
		if(o == null) return;
		// Null elements are skipped, and a comma is only added once earlier output exists, so the
		// elements a, null, b give "a,b".
		if(sb.length() != 0) sb.append(',');
		sb.append(o.toString());
	}

	private static void iDebug(StringBuilder sb, CurProc cp, I_JMoDebug o) {
		if(o == null) return;
		if(sb.length() != 0) sb.append(',');
		sb.append(o.toDebug(cp));
	}

}
