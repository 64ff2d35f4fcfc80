/*
 * Parses a String into a Date with StringConverter.toDate, and rethrows any ParseException wrapped
 * in an IllegalArgumentException.
 */
package dev.util;

import java.text.ParseException;

/**
 * Converts a String to a Date.
 */
public class StringToDateConverter implements ValueConverter {
    public Object convert(Object value) {
        try {
            return StringConverter.toDate((String)value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
