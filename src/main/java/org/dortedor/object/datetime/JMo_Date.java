/*
 * Wraps an MDate as a script object. A constructor stores zero, one or three unevaluated Calls,
 * and init evaluates them against the current process to build the date. call2 then dispatches
 * script method names to the comparison, difference, field and formatting handlers. The date field
 * stays null until init runs: toString and toDebug cope with that, while the handlers read it
 * directly. Handlers that take a Date argument obtain it through cp.pars and read its MDate
 * through getInternalValue.
 */
package org.dortedor.object.datetime;

import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.type.datetime.MDate;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Bool;
import org.dortedor.object.atom.Int;
import org.dortedor.object.atom.Str;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Parser;

public class JMo_Date extends A_Object {

	/**
	 * Null until init runs, then set once from the stored Calls.
	 */
	private MDate	date;
	/**
	 * Unevaluated argument expressions: null, one Call for a text form, or the year, month and day
	 * Calls in that order.
	 */
	private final Call[]	init;


	public JMo_Date() {
		this.init = null;
	}

	public JMo_Date(final Call value) {
		this.init = new Call[] { value };
	}

	public JMo_Date(final Call y, final Call m, final Call d) {
		this.init = new Call[] { y, m, d };
	}

	@Override
	public void init(final CurProc cp) {
		// The number of stored Calls picks the MDate constructor: none, a string parsed by MDate,
		// or three ints.
		if(this.init == null)
			this.date = new MDate();
		else if(this.init.length == 1) {
			final String s = Lib_Convert.getStringValue(cp, this.init[0].exec(cp, null));
			this.date = new MDate(s);
		}
		else {
			// The arguments are evaluated in year, month, day order, so any side effects of the
			// argument expressions happen in that order.
			final int iy = Lib_Convert.getIntValue(cp, this.init[0].exec(cp, null));
			final int im = Lib_Convert.getIntValue(cp, this.init[1].exec(cp, null));
			final int id = Lib_Convert.getIntValue(cp, this.init[2].exec(cp, null));
			this.date = new MDate(iy, im, id);
		}
	}

	@Override
	public I_Object initNew(final CurProc cp) {
		return this.initCopy(cp);
	}

	@Override
	public Result_Obj call2(final CurProc cp) {

		switch(cp.getMethod()) {
			case "<=":
				return this.stdResult(this.compare(cp, COMPARE.LE));
			case "<":
				return this.stdResult(this.compare(cp, COMPARE.L));
			case "!=":
				return this.stdResult(this.compare(cp, COMPARE.NE));
			case "==":
				return this.stdResult(this.compare(cp, COMPARE.E));
			case ">=":
				return this.stdResult(this.compare(cp, COMPARE.GE));
			case ">":
				return this.stdResult(this.compare(cp, COMPARE.G));
			case "diffDays":
				return this.stdResult(this.diffDays(cp));
			case "diffMonths":
				return this.stdResult(this.diffMonths(cp));
			case "diffYears":
				return this.stdResult(this.diffYears(cp));
			case "format":
				return this.stdResult(this.format(cp));
			case "day":
				return this.stdResult(this.getDay(cp));
			case "month":
				return this.stdResult(this.getMonth(cp));
			case "year":
				return this.stdResult(this.getYear(cp));
			case "toStr":
				return this.stdResult(this.toStr(cp));
		}

		// Any method name not handled above yields null.
		return null;
	}

	@Override
	public void describe(final CurProc cp, final int left) {
		MOut.text(Lib_Parser.space(left) + this.toDebug(cp));
	}

	@Override
	public String toDebug(final CurProc cp) {
		// Before init the object prints only its type name.
		if(this.date == null)
			return "Date";
		return "Date(" + this.toString() + ")";
	}

	@Override
	public String toString() {
		if(this.date == null)
			return "Date";
		return this.date.toString();
	}

	// ---------------------------------------------------------------------------

	private Bool compare(final CurProc cp, final COMPARE co) {
		// Takes one Date argument. Equality and order are computed once and then combined per
		// operator. For equal dates, L gives false and LE gives true. When this date is earlier
		// than the argument, isEqual and isGreater are both false, so L, LE and NE are true.
		final JMo_Date d = (JMo_Date)cp.pars(this, JMo_Date.class)[0];
		final boolean isEqual = this.date.isEqual(d.getInternalValue());
		final boolean isGreater = this.date.isGreater(d.getInternalValue());
		boolean result = false;
		switch(co) {
			case E:  result = isEqual; break;
			case NE: result = !isEqual; break;
			case L:  result = !isEqual && !isGreater; break;
			case LE: result = isEqual || !isGreater; break;
			case G:  result = isGreater; break;
			case GE: result = isEqual || isGreater; break;
		}
		return Bool.getObject(result);
	}

	private Int diffDays(final CurProc cp) {
		final JMo_Date par = (JMo_Date)cp.pars(this, JMo_Date.class)[0];
		// The sign convention comes from MDate.diffDays. The month and year variants below follow
		// the same pattern with their own MDate methods.
		final int diff = this.date.diffDays(par.getInternalValue());
		return new Int(diff);
	}

	private Int diffMonths(final CurProc cp) {
		final JMo_Date par = (JMo_Date)cp.pars(this, JMo_Date.class)[0];
		final int diff = this.date.diffMonths(par.getInternalValue());
		return new Int(diff);
	}

	private Int diffYears(final CurProc cp) {
		final JMo_Date par = (JMo_Date)cp.pars(this, JMo_Date.class)[0];
		final int diff = this.date.diffYears(par.getInternalValue());
		return new Int(diff);
	}

	private I_Object format(final CurProc cp) {
		// Takes one Str pattern and walks it from the front, replacing tokens with date fields.
		final Str pPattern = (Str)cp.pars(this, Str.class)[0];
		String s = pPattern.gValue();
		final StringBuilder sb = new StringBuilder();
		// Lowercasing makes the tokens case-insensitive, so "YYYY" works like "yyyy". Literal
		// letters in the pattern are also output in lower case.
		s = s.toLowerCase();
		// At each position the longest token wins because longer prefixes are tested first. For
		// example, "yyy" with year 1987 reads as "yy" then "y", giving "87" followed by "1987".
		while(s.length() > 0) {
			int move = 0;
			if(s.startsWith("yyyy")) {
				sb.append(FormNumber.width(4, this.date.getYear(), false));
				move = 4;
			}
			else if(s.startsWith("yy")) {
				// A two-digit year takes the last two digits of the decimal text, for example 1987
				// gives "87". A one-digit year is passed to FormNumber.width with width 2 instead.
				final String tmp = "" + this.date.getYear();
				if(tmp.length() >= 2)
					sb.append(tmp.substring(tmp.length() - 2, tmp.length()));
				else
					sb.append(FormNumber.width(2, tmp, false));
				move = 2;
			}
			else if(s.startsWith("y")) {
				sb.append("" + this.date.getYear());
				move = 1;
			}
			else if(s.startsWith("mm")) {
				sb.append(FormNumber.width(2, this.date.getMonth(), false));
				move = 2;
			}
			else if(s.startsWith("m")) {
				sb.append("" + this.date.getMonth());
				move = 1;
			}
			else if(s.startsWith("dd")) {
				sb.append(FormNumber.width(2, this.date.getDay(), false));
				move = 2;
			}
			else if(s.startsWith("d")) {
				sb.append("" + this.date.getDay());
				move = 1;
			}
			else {
				sb.append(s.charAt(0));
				move = 1;
			}
			// Every branch sets move to at least 1, so s shrinks on each pass and the loop ends.
			Err.ifEqual(move, 0);
			s = s.substring(move);
		}
		return new Str(sb.toString());
	}

	private Int getDay(final CurProc cp) {
		// cp.pars() is called with no expected types before the field is read, as in the other
		// getters and toStr.
		cp.pars();
		return new Int(this.date.getDay());
	}

	private Int getMonth(final CurProc cp) {
		cp.pars();
		return new Int(this.date.getMonth());
	}

	private Int getYear(final CurProc cp) {
		cp.pars();
		return new Int(this.date.getYear());
	}

	private I_Object toStr(final CurProc cp) {
		cp.pars();
		return new Str(this.date.toString());
	}

	// ---------------------------------------------------------------------------

	private MDate getInternalValue() {
		// Lets compare and the diff methods read another Date's MDate; private access works
		// because both objects are JMo_Date.
		return this.date;
	}
}
