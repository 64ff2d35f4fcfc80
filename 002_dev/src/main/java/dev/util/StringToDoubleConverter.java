package dev.util;

import java.text.ParseException;

/**
 * Converts a String to a Double.
 */
public class StringToDoubleConverter implements ValueConverter {
    public Object convert(Object value) {
        try {
            // A ParseException surfaces as IllegalArgumentException; a non-String value throws
            // ClassCastException.
            return Double.valueOf(StringConverter.toDouble((String)value));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
