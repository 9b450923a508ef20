package de.mn77.base.data.struct.keymap;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Values by key, keys in the order they were added. Adding a known key replaces its value.
 */
public class KeyList<K, V> {

	private final LinkedHashMap<K, V> map = new LinkedHashMap<>();


	public void add( final K key, final V value ) {
		this.map.put( key, value );
	}

	/**
	 * @return the value of the key, or null
	 */
	public V get( final K key ) {
		return this.map.get( key );
	}

	public Set<K> getKeys() {
		return this.map.keySet();
	}
}
