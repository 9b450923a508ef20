package org.dortedor.object.atom;

/**
 * Number operations with no or one parameter.
 */
public enum NOP01 {
	POW, SQR, SQRR
}
