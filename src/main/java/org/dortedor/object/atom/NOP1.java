package org.dortedor.object.atom;

/**
 * Number operations with one parameter.
 */
public enum NOP1 {
	ADD, SUB, MUL, DIV, DIVR, MOD, LOG, LOGR, AND, OR, XOR, SHL, SHR
}
