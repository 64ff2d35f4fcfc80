/*
 * Turns the result of StringConverter.toInt into an Integer, and rethrows any ParseException
 * wrapped in an IllegalArgumentException.
 */
package dev.util;

import java.text.ParseException;

/**
 * Converts a String to a Integer.
 */
public class StringToIntegerConverter implements ValueConverter {
    public Object convert(Object value) {
        try {
            return Integer.valueOf(StringConverter.toInt((String)value));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
