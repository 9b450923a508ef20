package org.dortedor.object.atom;

/**
 * A floating point number.
 */
public interface I_Decimal extends I_Atomic {}
