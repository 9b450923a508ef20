/*
 * A script-level list that stores I_Object elements in an ArrayList and addresses them by 1-based
 * position. It is built either around a ready ArrayList or from Call expressions that init
 * evaluates later, with range results spread into single elements. call2 maps method names and
 * their aliases to private handlers. Some handlers change the list in place and return it; others
 * return a new JMo_List. fixLength makes the size-changing handlers fail through iFixed, and
 * fixTypes makes set check the class of each new value.
 */
package org.dortedor.object.list;

import de.mn77.base.data.Lib_Random;
import de.mn77.base.data.convert.ConvSequ;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.util.ArrayList;

import org.dortedor.error.ExecError;
import org.dortedor.error.ReturnException;
import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.object.JMo_Range;
import org.dortedor.object.JMo_Regex;
import org.dortedor.object.Nil;
import org.dortedor.object.atom.Bool;
import org.dortedor.object.atom.I_Atomic;
import org.dortedor.object.atom.Int;
import org.dortedor.object.atom.Str;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.Return;
import org.dortedor.object.pseudo.VarLet;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.struct.I_AutoBlockDo;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Error;
import org.dortedor.tools.Lib_Parser;

public class JMo_List extends A_Object implements I_AutoBlockDo {

	/**
	 * Null between the Call constructor and init; toString prints it as "null" in that state.
	 */
	private ArrayList<I_Object>	list;
	/**
	 * Element expressions waiting for init; cleared after the first build so later init calls
	 * leave the list alone.
	 */
	private Call[]				init;
	/**
	 * Set by the fixLength call and checked by iFixed and internalAdd; no code here sets it back.
	 */
	private boolean				fixedLength	= false;
	/**
	 * Set by the fixTypes call; only set consults it.
	 */
	private boolean				fixedTypes	= false;


	public JMo_List() {
		this.list = new ArrayList<>();
		this.init = null;
	}

	/**
	 * The given ArrayList becomes the storage itself, so changes made through either reference are
	 * shared.
	 */
	public JMo_List(final ArrayList<I_Object> list) {
		this.list = list;
		this.init = null;
	}

	/**
	 * Defers evaluation: elements exist only after init runs these calls with a CurProc.
	 */
	public JMo_List(final Call...ca) {
		this.list = null;
		this.init = ca;
	}

	@Override
	public void init(final CurProc cp) {
		if (this.init != null) {
			this.list = new ArrayList<I_Object>();
			for (final Call ca : this.init) {
				I_Object o = ca.exec(cp, null);
				o = Lib_Convert.getValue(cp, o);

				// A range does not become one element; it is run through its each and its elements
				// are added one by one in range order.
				if (o instanceof JMo_Range) {
					final JMo_Range range = (JMo_Range)o;
					final Result_Obj ro = range.each(cp.copyCall(cp.call, false), true, false);

					// The range's each result is cast straight to JMo_List here.
					final JMo_List rList = (JMo_List)ro.obj;
					this.list.addAll(rList.list);
				}
				else this.list.add(o);
			}
			this.init = null;
		}
	}

	@Override
	public I_Object initNew(final CurProc cp) {
		return this.initCopy(cp);
	}


	@Override
	public Result_Obj call2(final CurProc cp) {
		// Names not handled here return null instead of a result.
		switch (cp.getMethod()) {
			case "++":
			case "concat":
				return this.stdResult(this.concat(cp));

			case "+":
			case "add":
				return this.stdResult(this.add(cp));

			case "--":
			case "dec":
			case "remove":
				return this.stdResult(this.removeItems(cp));

			case "-":
			case "sub":
				return this.stdResult(this.removePos(cp));

			case "area":
				return this.stdResult(this.area(cp));

			case "copy":
				return this.stdResult(this.copy(cp));

			case "clear":
				return this.stdResult(this.clear(cp));

			// "combine" and "implode" share the same handler.
			case "combine":
				return this.stdResult(this.implode(cp));

			case "cut":
				return this.stdResult(this.cut(cp));

			// each builds its own Result_Obj, so it bypasses stdResult.
			case "each":
				return this.each(cp);

			case "filter":
				return this.stdResult(this.filter(cp));

			case "first":
				return this.stdResult(this.first(cp));

			// Both flag calls return the list itself, so they can be chained in front of other
			// calls.
			case "fixLength":
				this.fixedLength = true;
				return this.stdResult(this);

			case "fixTypes":
				this.fixedTypes = true;
				return this.stdResult(this);

			case "from":
				return this.stdResult(this.from(cp));

			case "get":
				return this.stdResult(this.get(cp));

			case "has":
			case "knows":
				return this.stdResult(this.knows(cp));

			case "implode":
				return this.stdResult(this.implode(cp));

			case "insert":
				return this.stdResult(this.insert(cp));

			case "isEmpty":
				return this.stdResult(this.isEmpty(cp));

			case "last":
				return this.stdResult(this.last(cp));

			case "left":
				return this.stdResult(this.left(cp));

			case "len":
			case "length":
			case "size":
				return this.stdResult(this.size(cp));

			case "max":
				return this.stdResult(this.max(cp));

			case "min":
				return this.stdResult(this.min(cp));

			case "only":
				return this.stdResult(this.only(cp));

			case "right":
				return this.stdResult(this.right(cp));

			case "reverse":
				return this.stdResult(this.reverse(cp));

			case "set":
				return this.stdResult(this.set(cp));

			case "shuffle":
				return this.stdResult(this.shuffle(cp));

			case "sort":
				return this.stdResult(this.sort(cp));

			case "to":
				return this.stdResult(this.to(cp));

			case "uniq":
				return this.stdResult(this.uniq(cp));

			default:
				return null;
		}

	}

	@Override
	public I_Object autoBlockDo(final CurProc cp) { return this.each(cp).obj; }

	@Override
	public void describe(final CurProc cp, final int intendLevel) {
		MOut.text(Lib_Parser.space(intendLevel) + this.toDebug(cp));
	}


	public ArrayList<I_Object> getInternalObject() {
		return this.list;
	}

	/**
	 * Appends without a CurProc and never touches fixedTypes.
	 */
	public void internalAdd(final I_Object o) {
		if (this.fixedLength)
			Err.forbidden(o);

		this.list.add(o);
	}


	/**
	 * Equality here uses compareTo == 0, while remove and uniq use equals.
	 */
	public I_Object knows(final CurProc cp) {
		final I_Object o = cp.pars(this, I_Object.class)[0];

		for (final I_Object lo : this.list)
			if (lo.compareTo(o) == 0) return Bool.TRUE;

		return Bool.FALSE;
	}

	public I_Object size(final CurProc cp) {
		cp.pars();
		return new Int(this.list.size());
	}


	@Override
	public String toDebug(final CurProc cp) { return "List(" + this.toString() + ")"; }

	@Override
	public String toString() {
		final String s = this.list == null ? "null" : ConvSequ.toText(",", this.list);
		return "[" + s + "]";
	}


	// ############################
	// ##    CALL METHODS        ##
	// ############################

	private JMo_List add(final CurProc cp) {
		// One or more arguments are appended in the order given; the fixed-length check runs only
		// after the arguments are parsed.
		final I_Object[] oa = cp.parsFlex(this, 1, Integer.MAX_VALUE, false);
		this.iFixed(cp);
		for (final I_Object o : oa)
			this.list.add(o);
		return this;
	}

	private JMo_List insert(final CurProc cp) {
		final I_Object[] oa = cp.pars(this, Int.class, null);
		this.iFixed(cp);
		final int pos = Lib_Convert.getIntValue(cp, oa[0]);
		// Valid positions are 1 to size+1. With size 3, insert at 4 appends at index 3, while 0 or
		// 5 fails.
		if (pos < 1 || pos > this.list.size() + 1) throw new ExecError(cp, "Index out of bounds", "Size = " + this.list.size() + ", can't insert at: " + pos);
		this.list.add(pos - 1, oa[1]);
		return this;
	}

	/**
	 * Both ends are inclusive and 1-based. With size 5, area(2,4) checks start 2 in 1..2 and end 4
	 * in 2..5, then copies elements 2 to 4.
	 */
	private I_Object area(final CurProc cp) {
		final I_Object[] oa = cp.pars(this, Int.class, Int.class);
		final int start = ((Int)oa[0]).gValue();
		final int end = ((Int)oa[1]).gValue();
		final int size = this.list.size();
		Lib_Error.ifNotBetween(cp, 1, Math.min(start, size), start);
		Lib_Error.ifNotBetween(cp, Math.max(1, start), size, end);
		return this.iCutCopy(start, Math.min(this.list.size(), end));
	}

	/**
	 * Concat(otherList)
	 * 
	 * */
	private JMo_List concat(final CurProc cp) {
		// Appends the other list's elements, which are the same objects and not copies, onto this
		// list.
		final JMo_List list2 = (JMo_List)cp.pars(this, JMo_List.class)[0];
		this.iFixed(cp);
		this.list.addAll(list2.getInternalObject());
		return this;
	}

	private JMo_List copy(final CurProc cp) {
		cp.pars();
		// Shallow clone: a new ArrayList holds the same element objects, and the new JMo_List
		// starts with both fixed flags off.
		@SuppressWarnings("unchecked") final ArrayList<I_Object> copy = (ArrayList<I_Object>)this.list.clone();
		return new JMo_List(copy);
	}

	private I_Object cut(final CurProc cp) {
		final I_Object[] oa = cp.pars(this, Int.class, Int.class);
		final int start = ((Int)oa[0]).gValue();
		final int len = ((Int)oa[1]).gValue();
		Lib_Error.ifNotBetween(cp, 1, this.list.size(), start);
		Lib_Error.ifTooLow(cp, 0, len);
		// The length is turned into an inclusive end and clamped. With size 5, cut(2,10) gives end
		// min(5,11)=5, so elements 2 to 5. cut(3,0) gives end 2 and an empty list.
		return this.iCutCopy(start, Math.min(this.list.size(), start + len - 1));
	}

	/**
	 * each()
	 * each(a Block)
	 * each(a Stream)
	 * each(a Varlet)
	 * each(a Varlet, a Stream)
	 * 
	 * */
	private Result_Obj each(final CurProc cp) {
		// At most one argument is allowed, and it must be a VarLet that receives each element.
		final I_Object[] pars = cp.parsFlex(this, 0, 1, true);
		final boolean varlet = pars.length == 1;
		if (varlet) cp.parType(pars[0], VarLet.class);

		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();
		// At least one of a stream or a call block is required.
		if (stream == null && block == null) throw new ExecError(cp, "No Stream or Block for 'each'", null);

		I_Object res = this;
		itCoLo: for (final I_Object it : this.list) {
			if (varlet) {
				final Var o = ((VarLet)pars[0]).getVar();
				// The variable is assigned before the block runs, so the block sees the current
				// element through it.
				o.set(cp, cp, it);
			}

			if (block != null) try {
				res = block.exec(cp, it);
			}
			catch (final ReturnException e) {
				final Return temp = e.get();
				// CONTINUE skips to the next element. Any other return level ends the whole loop
				// with that return's loop result.
				switch (temp.getLevel()) {
					case CONTINUE:
						continue itCoLo;

					default:
						return temp.getLoopResult();
				}
			}

			// A stream without a block runs once per element, and res keeps only the last run's
			// result.
			if (stream != null && block == null) {
				res = stream.exec(cp, it);
			}
		}

		// When both a block and a stream are given, the stream runs once after the loop, with the
		// last element as its argument; an empty list has none and gives itself.
		if (stream != null && block != null && this.list.size() > 0) res = stream.exec(cp, this.list.get(this.list.size() - 1));
		// If the list is empty and only a block is given, the result is the list itself.
		return new Result_Obj(res, true);
	}

	private JMo_List filter(final CurProc cp) {
		final ArrayList<I_Object> result = new ArrayList<>();

		for (int p = 0; p < this.list.size(); p++) {
			final I_Object test = this.list.get(p);

			// A fresh Call is built for each element with the same method name and parameters, so
			// the parameters are evaluated again against that element.
			final Call c = new Call(cp.getSurrBlock(), null, cp.getMethod(), cp.call.getInternPars(), cp.getDebugInfo());
			// parsEach must yield a Bool; the element is kept when it is true, and the list itself
			// is left unchanged.
			final Bool ok = (Bool)cp.copyCall(c, false).parsEach(this, test, Bool.class)[0];

			if (ok.gValue()) result.add(test);
		}

		return new JMo_List(result);
	}

	private I_Object first(final CurProc cp) {
		cp.pars();
		// An empty list gives Nil instead of an error.
		return this.list.size() == 0 ? Nil.NIL : this.list.get(0);
	}

	/**
	 * from(pos) - take from given position to the end
	 * 
	 * */
	private I_Object from(final CurProc cp) {
		final I_Object o = cp.pars(this, Int.class)[0];
		final int par = ((Int)o).gValue();
		final int size = this.list.size();
		// The position must lie in 1..size. from(3) on five elements copies elements 3 to 5.
		Lib_Error.ifNotBetween(cp, 1, size, par);
		return this.iCutCopy(par, size);
	}

	private I_Object get(final CurProc cp) {
		final I_Object[] oa = cp.parsFlex(this, 1, Integer.MAX_VALUE, false);

		// A single index returns the element itself, not a list.
		if (oa.length == 1) {
			final Int oi = cp.parType(oa[0], Int.class);
			final int i = oi.gValue();

			if (i < 1 || i > this.list.size()) throw new ExecError(cp, "Index out of bounds", "Size = " + this.list.size() + ", can't get element: " + i);
			return this.list.get(i - 1);
		}

		// Several indices give a new list in argument order, so get(2,2) holds the second element
		// twice. One bad index fails the whole call.
		final ArrayList<I_Object> result = new ArrayList<I_Object>();
		for (final I_Object o : oa) {
			final Int oi = cp.parType(o, Int.class);
			final int i = oi.gValue();

			if (i < 1 || i > this.list.size()) throw new ExecError(cp, "Index out of bounds", "Size = " + this.list.size() + ", can't get element: " + i);
			final I_Object g = this.list.get(i - 1);
			result.add(g);
		}
		return new JMo_List(result);
	}

	private Str implode(final CurProc cp) {
		final I_Object[] pars = cp.parsFlex(this, 0, 1, false);
		// Without a delimiter each element's toString is used. With one,
		// Lib_Convert.getStringValue is used instead.
		if (pars.length == 0) {
			final StringBuilder sb = new StringBuilder();
			for (final I_Object o : this.list)
				sb.append(o.toString());
			return new Str(sb.toString());
		}

		final I_Atomic atomic = cp.parType(pars[0], I_Atomic.class);
		final String delimiter = Lib_Convert.getStringValue(cp, atomic);
		final StringBuilder sb = new StringBuilder();

		for (int i = 0; i < this.list.size(); i++) {
			final I_Object o = this.list.get(i);
			final String s = Lib_Convert.getStringValue(cp, o);
			sb.append(s);
			// The delimiter goes only between elements: [a,b,c] with "-" gives "a-b-c". An empty
			// list gives an empty Str.
			if (i != this.list.size() - 1) sb.append(delimiter);
		}
		return new Str(sb.toString());
	}


	private I_Object isEmpty(final CurProc cp) {
		cp.pars();
		return Bool.getObject(this.list.size() == 0);
	}

	/**
	 * last()
	 * 
	 * */
	private I_Object last(final CurProc cp) {
		cp.pars();
		final int len = this.list.size();
		return len == 0 ? Nil.NIL : this.list.get(len - 1);
	}

	/**
	 *  left(len) - copy first given elements
	 * 
	 * */
	private I_Object left(final CurProc cp) {
		final I_Object o = cp.pars(this, Int.class)[0];
		final int left = ((Int)o).gValue();
		Lib_Error.ifTooLow(cp, 0, left);
		// left(0) gives an empty list, and a length past the end copies the whole list.
		return this.iCutCopy(1, Math.min(left, this.list.size()));
	}

	private I_Object max(final CurProc cp) {
		cp.pars();
		I_Object result_o = null;
		Double result_d = null;
		for (final I_Object o : this.list) {
			// Elements are compared as doubles through Lib_Convert. The strict > keeps the first
			// of equal maxima.
			final double d = Lib_Convert.getDoubleValue(cp, o);
			if (result_o == null || d > result_d) {
				result_o = o;
				result_d = d;
			}
		}
		return result_o;
	}

	private I_Object min(final CurProc cp) {
		cp.pars();
		I_Object result_o = null;
		Double result_d = null;
		for (final I_Object o : this.list) {
			final double d = Lib_Convert.getDoubleValue(cp, o);
			// The strict < keeps the first of equal minima.
			if (result_o == null || d < result_d) {
				result_o = o;
				result_d = d;
			}
		}
		return result_o;
	}

	private JMo_List only(final CurProc cp) {
		final I_Object[] pars = cp.parsFlex(this, 1, Integer.MAX_VALUE, false);
		final ArrayList<I_Object> result = new ArrayList<>();

		for (int p = 0; p < this.list.size(); p++) {
			final I_Object test = this.list.get(p);

			// An element is added once for each parameter it matches, so an element matching two
			// parameters appears twice. Element order is kept.
			for (final I_Object par : pars)
				if (par instanceof JMo_Regex) {
					final JMo_Regex regex = (JMo_Regex)par;
					final String teststr = Lib_Convert.getStringValue(cp, test);
					// String.matches needs the whole text to match the pattern, not just part of
					// it.
					if (teststr.matches(regex.toString())) result.add(test);
				}
				else if (par instanceof Str) {
					final String search = Lib_Convert.getStringValue(cp, par);
					final String teststr = Lib_Convert.getStringValue(cp, test);
					if (teststr.equals(search)) result.add(test);
				}
				else if (test.compareTo(par) == 0) result.add(test);
		}

		return new JMo_List(result);
	}

	private JMo_List removeItems(final CurProc cp) {
		final I_Object[] oa = cp.parsFlex(this, 1, Integer.MAX_VALUE, false);
		this.iFixed(cp);
		// Every occurrence of each argument is removed, using equals. The backward walk keeps
		// removal from shifting indices that are still to be visited.
		for (final I_Object o : oa)
			for (int i = this.list.size() - 1; i >= 0; i--)
				if (this.list.get(i).equals(o)) this.list.remove(i);
		return this;
	}

	private JMo_List removePos(final CurProc cp) {
		final Int o = (Int)cp.pars(this, Int.class)[0];
		this.iFixed(cp);
		final int oi = Lib_Convert.getIntValue(cp, o);
		// Positions are 1-based: with size 4, valid values are 1 to 4.
		if (oi < 1 || oi > this.list.size()) throw new ExecError(cp, "Out of borders", "Got: " + oi + " Have only: 1-" + this.list.size());
		this.list.remove(oi - 1);
		return this;
	}

	private JMo_List clear(final CurProc cp) {
		cp.pars();
		this.iFixed(cp);
		this.list.clear();
		return this;
	}

	private JMo_List reverse(final CurProc cp) {
		cp.pars();
		final ArrayList<I_Object> dest = new ArrayList<>();
		// Inserting each element at the front reverses the order. The storage is then replaced, so
		// an ArrayList shared through the constructor or getInternalObject no longer follows this
		// list.
		for (final I_Object o : this.list)
			dest.add(0, o);
		this.list = dest;
		return this;
	}

	private I_Object right(final CurProc cp) {
		final I_Object o = cp.pars(this, Int.class)[0];
		final int par = ((Int)o).gValue();
		Lib_Error.ifTooLow(cp, 0, par);
		// With size 5, right(2) starts at max(1,4)=4 and copies elements 4 and 5. A count past the
		// size clamps the start to 1.
		return this.iCutCopy(Math.max(1, this.list.size() - par + 1), this.list.size());
	}

	private I_Object set(final CurProc cp) {
		final I_Object[] oa = cp.pars(this, Int.class, null);
		final int i = Lib_Convert.getIntValue(cp, oa[0]);
		final I_Object o = oa[1];
		if (i < 1 || i > this.list.size()) throw new ExecError(cp, "Index out of bounds", "Size = " + this.list.size() + ", can't set element: " + i);

		// With fixed types, the new value must be of the current occupant's class or a subclass of
		// it; Nil is let through.
		if (this.fixedTypes) {
			final Class<?> t = o.getClass();
			final I_Object curo = this.list.get(i - 1);
			final Class<?> curt = curo.getClass();

			if (t != Nil.class && !curt.isAssignableFrom(t)) { throw new ExecError(cp, "Wrong Type for List-Position!", "(" + Lib_Convert.typeName(curt, curo) + ") <-- (" + Lib_Convert.typeName(t, o) + ") " + o); }
		}

		this.list.set(i - 1, o);
		return this;
	}

	private JMo_List shuffle(final CurProc cp) {
		cp.pars();
		// dest takes the elements at the indices Lib_Random returns, in that order, and then
		// replaces the storage.
		final int[] rnd = Lib_Random.getIntArraySet(0, this.list.size() - 1);
		final ArrayList<I_Object> dest = new ArrayList<>();
		for (final int i : rnd)
			dest.add(this.list.get(i));
		this.list = dest;
		return this;
	}

	private JMo_List sort(final CurProc cp) {
		cp.pars();
		// A null comparator makes ArrayList.sort use the elements' own compareTo ordering.
		this.list.sort(null);
		return this;
	}

	/**
	 * to(pos) - take from start to pos
	 * 
	 * */
	private I_Object to(final CurProc cp) {
		final I_Object o = cp.pars(this, Int.class)[0];
		final int par = ((Int)o).gValue();
		// to(2) copies the first two elements; the position must lie in 1..size.
		Lib_Error.ifNotBetween(cp, 1, this.list.size(), par);
		return this.iCutCopy(1, par);
	}

	/**
	 * uniq() - remove dublettes
	 * 
	 * */
	private JMo_List uniq(final CurProc cp) {
		cp.pars();
		// Duplicates are removed from this list's own storage, and the returned JMo_List shares
		// that same ArrayList. The first occurrence stays: [a,b,a,c,b] becomes [a,b,c].
		final ArrayList<I_Object> list = this.list;

		for (int p = 0; p < list.size() - 1; p++) {
			final I_Object search = list.get(p);

			for (int q = list.size() - 1; q > p; q--)
				if (list.get(q).equals(search)) list.remove(q);
		}

		return new JMo_List(list);
	}

	/**
	 * start and end are 1-based and inclusive. An end below start yields an empty list, and
	 * callers check the bounds before calling.
	 */
	private JMo_List iCutCopy(final int start, final int end) {
		final ArrayList<I_Object> result = new ArrayList<>();

		for (int i = start - 1; i < end; i++)
			result.add(this.list.get(i));

		return new JMo_List(result);
	}

	private void iFixed(final CurProc cp) {
		// Called by add, insert, concat, remove and sub, and by clear, each after its arguments
		// are parsed.
		if (this.fixedLength) throw new ExecError(cp, "Can't change size of fixed List", "Adding/Removing elements is not allowed!");
	}

}
