package de.mn77.base.data;

/**
 * An object that can give a copy of itself as T. (No member is called yet.)
 */
public interface I_Copyable<T> {
}
