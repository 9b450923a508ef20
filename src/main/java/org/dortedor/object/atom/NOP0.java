package org.dortedor.object.atom;

/**
 * Number operations without parameter.
 */
public enum NOP0 {
	INC, DEC, NEG, ABS
}
