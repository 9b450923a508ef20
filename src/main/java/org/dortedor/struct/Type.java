package org.dortedor.struct;

import de.mn77.base.data.struct.list.I_List;

import java.util.LinkedHashMap;

import org.dortedor.error.ExecError;
import org.dortedor.struct.runtime.CurProc;

/**
 * A type of the script: its parameters, its body (run on creation), its functions, events and
 * nested types.
 */
public class Type {

	private final String						name;
	private final Type							parent;
	private final I_List<FunctionPar>			pars;
	private final Block							block		= new Block(this);
	private final Functions						functions	= new Functions();
	private final LinkedHashMap<String, Type>	types		= new LinkedHashMap<>();
	private final LinkedHashMap<String, Event>	events		= new LinkedHashMap<>();


	public Type(final String name, final Type parent, final I_List<FunctionPar> pars) {
		this.name = name;
		this.parent = parent;
		this.pars = pars;
	}

	public void addEvent(final Event e) {
		this.events.put(e.gName(), e);
	}

	public void addType(final Type t) {
		this.types.put(t.getName(), t);
	}

	public Block getBlock() {
		return this.block;
	}

	/**
	 * @return null, if this type doesn't declare it
	 */
	public Event getEvent(final String name) {
		return this.events.get(name);
	}

	public Functions getFunctions() {
		return this.functions;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * @return null, if the type has no parameters
	 */
	public I_List<FunctionPar> getPars() {
		return this.pars;
	}

	/**
	 * Searches the nested types of this type, then those of the surrounding types.
	 *
	 * @return null, if not found
	 */
	public Type searchType(final String name) {
		final Type t = this.types.get(name);
		if(t != null || this.parent == null) return t;
		return this.parent.searchType(name);
	}

	@Override
	public String toString() {
		return this.name;
	}


	public class Functions {

		private final LinkedHashMap<String, Function> map = new LinkedHashMap<>();


		public void add(final String name, final Function f) {
			this.map.put(name, f);
		}

		public Function get(final CurProc cp, final String name) {
			final Function f = this.map.get(name);
			if(f == null) throw new ExecError(cp, "Unknown Function", Type.this.name + "." + name);
			return f;
		}

		public boolean knows(final String name) {
			return this.map.containsKey(name);
		}

		public Iterable<Function> all() {
			return this.map.values();
		}

	}

}
