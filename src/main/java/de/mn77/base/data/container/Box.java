package de.mn77.base.data.container;

/**
 * Holds one value, that can be set and read again.
 */
public class Box<T> {

	private T value = null;


	public T get() {
		return this.value;
	}

	public void set( final T value ) {
		this.value = value;
	}
}
