/*
 * An enum of six constants with no fields or methods; only their names and order carry meaning.
 */
package org.dortedor.struct;

public enum COMPARE {
	E, NE, L, LE, G, GE
}
