package org.dortedor.object.atom;

/**
 * A whole number.
 */
public interface I_Integer extends I_Atomic {}
