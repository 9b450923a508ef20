/*
 * Holds a function's name, its parameter list and a body Block made for the declaring type, so the
 * body's statements can create that type's nested types.
 */
package org.dortedor.struct;

import de.mn77.base.data.convert.ConvSequ;
import de.mn77.base.data.struct.list.I_List;

/**
 * A function of a type: name, parameters and body.
 */
public class Function {

	private final String				name;
	private final I_List<FunctionPar>	pars;
	private final Block					block;


	public Function(final Type type, final String name, final I_List<FunctionPar> pars) {
		this.name = name;
		this.pars = pars;
		this.block = new Block(type);
	}

	public Block gBlock() {
		return this.block;
	}

	public String gName() {
		return this.name;
	}

	public I_List<FunctionPar> gPars() {
		return this.pars;
	}

	@Override
	public String toString() {
		// Gives a signature such as "scaled(Int f = 2)", each parameter rendered by
		// FunctionPar.toString.
		return this.name + "(" + ConvSequ.toText(", ", this.pars) + ")";
	}

}
