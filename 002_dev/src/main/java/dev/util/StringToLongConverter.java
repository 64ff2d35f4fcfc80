/*
 * Turns the result of StringConverter.toLong into a Long, and rethrows any ParseException wrapped
 * in an IllegalArgumentException.
 */
package dev.util;

import java.text.ParseException;

/**
 * Converts a String to a Long.
 */
public class StringToLongConverter implements ValueConverter {
    public Object convert(Object value) {
        try {
            return Long.valueOf(StringConverter.toLong((String)value));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
