/*
 * Checks the parameters of a function call against expected Java types. Each check first resolves
 * a parameter to its value through Lib_Convert.getValue and tests that value's class. The returned
 * array holds the resolved values in place of the raw ones. A wrong count or type raises a
 * ParseError bound to the current CurProc, with the message built by the private text helpers.
 */
package org.dortedor.tools;

import de.mn77.base.data.Lib_Math;
import de.mn77.base.error.Err;

import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.struct.runtime.CurProc;

public class Lib_Par {

	public static void checkNoBlock(CurProc cp) {
		if(cp.call.getCallBlock() != null)
			throw new ParseError(cp, "Function-Call", "No Block allowed");
	}

	/**
	 * @param type Pass null, to allow all Types.
	 */
	public static I_Object checkPar(CurProc cp, I_Object par, Class<?> type) {
		var parReal = Lib_Convert.getValue(cp, par);
		// Assignability is tested on the resolved value's class, so a subclass of type also
		// passes.
		if(type != null && !type.isAssignableFrom(parReal.getClass()))
			throw new ParseError(cp, "Wrong Parameter-Type", "Got "+Lib_Convert.typeName(parReal.getClass(), par)+"("+par.toDebug(cp)+"), expected: "+typelistToText(type));
		return parReal;
	}

	public static I_Object checkParExt(CurProc cp, I_Object par, Class<?>[] types) {
		var parReal = Lib_Convert.getValue(cp, par);
		for(Class<?> t : types)
			if(t.isAssignableFrom(parReal.getClass())) return parReal;
		throw new ParseError(cp, "Wrong Parameter-Type", "Got "+par.getTypeName()+"("+par.toDebug(cp)+"), expected: "+typelistToText(new Class<?>[][]{types}));
	}

	public static I_Object[] checkPars(CurProc cp, I_Object streamIt, I_Object eachIt, Class<?>... types) {
		Err.ifNull(cp.call);
		I_Object[] pars = cp.call.getPars(cp, streamIt, eachIt);
		int oal = pars.length;
		// The count must equal types.length exactly; this method has no optional parameters.
		if(oal != types.length)
			throw new ParseError(cp, "Wrong Parameter-Count", "Got "+oal+", want "+types.length);
		for(int i = 0; i < oal; i++)
			pars[i] = checkPar(cp, pars[i], types[i]);
		return pars;
	}

	public static I_Object[] checkParsExt(CurProc cp, I_Object streamIt, Class<?>[]... types) {
		I_Object[] pars = cp.call.getPars(cp, streamIt, null);
		if(pars.length != types.length)
			throw new ParseError(cp, "Wrong Parameter-Count", "Got "+pars.length+", want "+types.length);
		for(int i = 0; i < pars.length; i++) {
			pars[i] = Lib_Convert.getValue(cp, pars[i]);

			// A null entry accepts any type at that position. The error message lists the types of
			// all parameters, not only the failing one.
			if(types[i] != null) {
				boolean hit = false;
				for(Class<?> t : types[i])
					if(t.isAssignableFrom(pars[i].getClass())) {
						hit = true;
						break;
					}

				if(!hit)
					throw new ParseError(cp, "Wrong Parameter-Type", "Got "+objTypesToText(pars)+", expected "+typelistToText(types));
			}
		}
		return pars;
	}

	public static I_Object[] checkParsFlex(CurProc cp, I_Object streamIt, int par_min, int par_max) {
		I_Object[] pars = cp.call.getPars(cp, streamIt, null);
		int len = pars.length;
		// Only the count is checked here; the values are resolved, but their types are left to the
		// caller.
		if(!Lib_Math.isBetween(len, par_min, par_max))
			throw new ParseError(cp, "Wrong Parameter-Count", "Got "+len+", want "+par_min+"-"+par_max);

		for(int i = 0; i < len; i++)
			pars[i] = Lib_Convert.getValue(cp, pars[i]);

		return pars;
	}


	// --- P R I V A T E ---

	private static String objTypesToText(I_Object[] oa) {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for(int ioa = 0; ioa < oa.length; ioa++) {
			I_Object o = oa[ioa];
			if(ioa != 0) sb.append(", ");
			sb.append(o.getTypeName());
		}
		sb.append(")");
		return sb.toString();
	}

	private static String typelistToText(Class<?> type) {
		return type.getSimpleName();
	}

	/**
	 * Each inner array describes one position, and alternatives are joined by | inside brackets,
	 * so {{A},{B,C}} renders as (A, [B | C]) with names from Lib_Convert.typeName.
	 */
	private static String typelistToText(Class<?>[][] types) {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		for(int ica = 0; ica < types.length; ica++) {
			Class<?>[] ca = types[ica];
			if(ica != 0) sb.append(", ");
			if(ca.length > 1) sb.append('[');
			for(int i = 0; i < ca.length; i++) {
				if(i != 0) sb.append(" | ");
				sb.append(Lib_Convert.typeName(ca[i], null));
			}
			if(ca.length > 1) sb.append(']');
		}
		sb.append(")");
		return sb.toString();
	}

}
