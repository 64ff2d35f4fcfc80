package dev.util;

/**
 * Converts a value of a source class to a target class.
 */
public interface ValueConverter {
    /**
     * The converters shown throw IllegalArgumentException for text they cannot parse.
     */
    Object convert(Object value);
}
