package de.mn77.lib.graphic;

/**
 * Format of a saved image. (No format is used yet.)
 */
public enum IMAGE_FORMAT {
}
