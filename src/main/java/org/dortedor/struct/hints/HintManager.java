/*
 * Fills a MethodList with hints: the functions shared by every object, plus those of a built-in
 * type and each type it extends. searchFunc matches names by prefix for completion; searchFuncPars
 * matches one exact name to show its parameters. Both add the shared entries first, then walk the
 * type chain through iTypes. MethodList keys a TreeMap by name, so a later entry replaces an
 * earlier one of the same name. A type's own function therefore overrides a same-named one from
 * its supertype or from the shared table.
 */
package org.dortedor.struct.hints;

import org.dortedor.struct.MethodList;

/**
 * Adds the functions that every object has, and those of the built-in types, to the hints.
 */
public class HintManager {

	/**
	 * Each entry is a function name and its parameter text, empty where the function takes none; a
	 * trailing ? marks a parameter that may be nil, as in a declaration.
	 */
	private static final String[][] SHARED = {
		{"async", "Object it?"}, {"case", "Bool test"}, {"catch", ""}, {"default", "Object it?"}, {"do", "Object it?"},
		{"echo", "Object text?"}, {"endLoop", "Int key"}, {"ifNil", "Object other"}, {"isNil", ""}, {"let", "Object value"},
		{"mem", "VarLet var"}, {"print", "Object text?"}, {"proc", "Object it?"}, {"sync", "Object it?"}, {"tee", "Object it?"},
		{"try", ""}, {"type", ""}, {"types", ""}};

	/**
	 * The functions of the built-in types: type name, the type it extends (or null), then function
	 * name and parameters in turns.
	 */
	private static final String[][] TYPES = {
		{"Atomic", null, "==", "Atomic other", "!=", "Atomic other", "<", "Atomic other", ">", "Atomic other", "<=", "Atomic other",
			">=", "Atomic other", "toBool", "", "toChar", "", "toByte", "", "toShort", "", "toInt", "", "toLong", "", "toFloat", "",
			"toDec", "", "toStr", ""},
		{"Number", "Atomic", "+", "Atomic value", "add", "Atomic value", "-", "Atomic value", "sub", "Atomic value", "*", "Atomic value",
			"mul", "Atomic value", "/", "Atomic value", "div", "Atomic value", "divr", "Atomic value", "%", "Atomic value",
			"mod", "Atomic value", "log", "Atomic value", "logr", "Atomic value", "&", "Atomic value", "and", "Atomic value",
			"|", "Atomic value", "or", "Atomic value", "^", "Atomic value", "xor", "Atomic value", "<<", "Atomic value",
			"shl", "Atomic value", ">>", "Atomic value", "shr", "Atomic value", "++", "", "inc", "", "--", "", "dec", "", "neg", "",
			"abs", "", "pow", "Number exponent?", "sqr", "Number root?", "sqrr", "Number root?"},
		{"Int", "Number", "divisible", "", "isBetween", "Int min, Int max", "isEven", "", "isOdd", "", "rangeTo", "Int to",
			"times", "Object it?", "timesDown", "Object it?", "timesUp", "Object it?", "toHex", ""},
		{"Long", "Number", "divisible", "", "isBetween", "Long min, Long max", "isEven", "", "isOdd", "", "times", "Object it?",
			"timesUp", "Object it?", "timesDown", "Object it?", "toHex", ""},
		{"Short", "Number", "toHex", ""}, {"Byte", "Number", "toHex", ""}, {"Float", "Number"}, {"Dec", "Number"},
		{"Str", "Atomic", "+", "Object value", "add", "Object value"}, {"Char", "Atomic"},
		{"Bool", "Atomic", "!", "", "&", "Object value", "|", "Object value", "^", "Object value", "!&", "Object value",
			"!|", "Object value", "!^", "Object value"},
		{"List", null, "++", "List list", "concat", "List list", "+", "Object values...", "add", "Object values...",
			"--", "Object values...", "dec", "Object values...", "remove", "Object values...", "-", "Int pos", "sub", "Int pos",
			"area", "Int start, Int end", "copy", "", "clear", "", "combine", "Atomic delimiter?", "cut", "Int start, Int length",
			"each", "VarLet var?", "filter", "Bool test", "first", "", "fixLength", "", "fixTypes", "", "from", "Int pos",
			"get", "Int pos...", "has", "Object item", "knows", "Object item", "implode", "Atomic delimiter?",
			"insert", "Int pos, Object item", "isEmpty", "", "last", "", "left", "Int count", "len", "", "length", "", "size", "",
			"max", "", "min", "", "only", "Object values...", "right", "Int count", "reverse", "", "set", "Int pos, Object item",
			"shuffle", "", "sort", "", "to", "Int pos", "uniq", ""},
		{"Range", null, "each", "VarLet var?"},
		{"Date", null, "<=", "Date other", "<", "Date other", "!=", "Date other", "==", "Date other", ">=", "Date other",
			">", "Date other", "diffDays", "Date other", "diffMonths", "Date other", "diffYears", "Date other", "format", "Str pattern",
			"day", "", "month", "", "year", "", "toStr", ""},
		{"FileSys", null, "==", "FileSys other", "delete", "", "exist", "", "isDir", "", "isFile", "", "name", "", "parent", "",
			"move", "", "rename", "Str name", "isHidden", ""},
		{"File", "FileSys", "create", "", "size", "", "suffix", "", "open", "", "exec", "", "read", "", "readLines", "", "lines", ""},
		{"Dir", "FileSys", "dirs", "", "files", "", "list", "", "makeDir", "Str name"},
		{"Condition", null, "get", "", "do", "Object it?"}};


	/**
	 * Adds the shared functions and those of the type whose names start with search.
	 */
	public void searchFunc(final MethodList ml, final String typeName, final String search) {
		// With search "ca", both "case" and "catch" are added.
		for(final String[] f : HintManager.SHARED)
			if(f[0].startsWith(search)) ml.add(f[0], f[1]);
		// Type entries come after the shared ones so that, in the TreeMap, they replace a shared
		// entry with the same name.
		this.iTypes(ml, typeName, search, false);
	}

	/**
	 * Adds the shared function or the function of the type of this name.
	 */
	public void searchFuncPars(final MethodList ml, final String typeName, final String search) {
		// Only an exact name matches, so "ca" adds nothing while "case" adds "Bool test".
		for(final String[] f : HintManager.SHARED)
			if(f[0].equals(search)) ml.add(f[0], f[1]);
		this.iTypes(ml, typeName, search, true);
	}

	/**
	 * Adds the functions of this built-in type and of the types it extends, whose names start with
	 * search (or, if exact, are search).
	 */
	private void iTypes(final MethodList ml, final String typeName, final String search, final boolean exact) {
		// A name missing from TYPES adds nothing, and the null supertype of a root row matches no
		// row, which ends the recursion.
		for(final String[] t : HintManager.TYPES)
			if(t[0].equals(typeName)) {
				// The supertype goes first, so the type's own entries overwrite inherited ones:
				// for "Int" the chain is Atomic, Number, Int; with search "to", Atomic's toBool to
				// toStr come in, then Int's toHex.
				this.iTypes(ml, t[1], search, exact);
				// Indexes 0 and 1 hold the name and the supertype, after which names and parameter
				// texts alternate, so i steps by two and i + 1 is the parameter text; a row like
				// {"Float", "Number"} adds nothing of its own.
				for(int i = 2; i < t.length; i += 2)
					if(exact ? t[i].equals(search) : t[i].startsWith(search)) ml.add(t[i], t[i + 1]);
			}
	}

}
