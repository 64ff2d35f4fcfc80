/*
 * Checks the static StringConverter on several behaviours: conversion between registered type
 * pairs, failure on bad text, and passing the source through for pairs with no converter. It also
 * checks the writing and parsing of rectangles, arrays, amounts and percentages. Round trips
 * format with the converter's own format constants, so the expected text follows those formats.
 */
package dev.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Rectangle;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class ConversionTest {
    @Test
    void stringsAreConvertedByTheRegisteredConverters() {
        assertEquals(Integer.valueOf(42), StringConverter.convert(String.class, Integer.class, "42"));
        Date date = new GregorianCalendar(2020, 2, 14).getTime();
        assertEquals(date, StringConverter.convert(String.class, Date.class, StringConverter.DATE_FORMAT.format(date)));
    }

    @Test
    void unparsableTextAndUnknownPairs() {
        // Unparsable text raises IllegalArgumentException and does not return null.
        assertThrows(IllegalArgumentException.class, () -> StringConverter.convert(String.class, Integer.class, "abc"));
        assertEquals("12", StringConverter.convert(Integer.class, String.class, Integer.valueOf(12)));
        Object source = new Object();
        // With no converter from Object to Rectangle, the very same source object comes back.
        assertSame(source, StringConverter.convert(Object.class, Rectangle.class, source));
    }

    @Test
    void geometryAndArraysRoundTrip() {
        Rectangle r = new Rectangle(1, 2, 300, 400);
        // Rectangles are written as x,y,width,height, and text with only two numbers gives
        // position 5,6 and zero size.
        assertEquals("1,2,300,400", StringConverter.fromRectangle(r));
        assertEquals(r, StringConverter.toRectangle(StringConverter.fromRectangle(r)));
        assertEquals(new Rectangle(5, 6, 0, 0), StringConverter.toRectangle("5,6"));
        assertEquals("1,-2", StringConverter.toString(new byte[] { 1, -2 }));
        // Long lists accept a space after the comma, so "1, 3" yields 3 at index 1.
        assertEquals(3L, StringConverter.toLongs("1, 3")[1]);
    }

    @Test
    void amountsAndPercentagesAreParsedWhole() throws Exception {
        // The amount 1234567.89 comes back as 123456789, in hundredths. The grouping separators
        // written by NUMBER_FORMAT are parsed along with the number, and the number is not cut off
        // at them.
        assertEquals(123456789L, StringConverter.toCurrency(StringConverter.NUMBER_FORMAT.format(1234567.89)));
        // Percent text converts back to the fraction 0.5, and plain decimal text parses as it is.
        assertEquals(0.5, StringConverter.toDouble(StringConverter.PERCENT_FORMAT.format(0.5)), 1e-9);
        assertEquals(12.5, StringConverter.toDouble("12.5"), 1e-9);
    }

    @Test
    void emptyArraysRoundTrip() {
        // An empty array is written as text that parses back to an empty array, not to a
        // one-element array.
        assertEquals(0, StringConverter.toBytes(StringConverter.toString(new byte[0])).length);
        assertEquals(0, StringConverter.toLongs(StringConverter.toString(new long[0])).length);
    }
}
