package org.dortedor.object.passthrough;

/**
 * An object that passes the calls on to the value it stands for.
 */
public interface I_PassThrough {}
