/*
 * Converts between strings and numbers, dates, AWT colours, geometry, and byte or long arrays,
 * mostly with one static method per direction. Numeric and date parsing use shared java.text
 * formats built for the default locale when the class loads, and each parser tries one form first
 * and retries with another on failure. Geometry and array forms are comma-separated integer lists,
 * written by the from and toString methods and read back by the matching to methods. A registry
 * keyed by source and target class names, filled in the static block, lets convert pick a
 * ValueConverter at run time.
 */
package dev.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Converts string to other objects and vice versa.
 *
 */
public class StringConverter {

    /**
     * Created once for the default locale at class load, so parse results follow that locale's
     * grouping and decimal signs.
     */
    static final NumberFormat NUMBER_FORMAT = NumberFormat.getNumberInstance();
    static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance();
    static final NumberFormat PERCENT_FORMAT = NumberFormat.getPercentInstance();

    static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);
    static final DateFormat FALLBACK_DATE_FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);

    /**
     * Maps the joined source and target class names, e.g. "java.lang.Stringjava.lang.Double", to a
     * ValueConverter; registering the same pair again replaces the earlier entry.
     */
    static final Map CONVERTERS = new HashMap();
    static final String DELIMITER = ",";
    /**
     * Both array formats share DELIMITER, so the comma also separates byte and long lists.
     */
    public static final String BYTE_DELIMITER = DELIMITER;
    public static final String LONG_DELIMITER = DELIMITER;

    static {
        /*
        * Initialize the known converters.
        */
        addValueConverter(String.class, Double.class, new StringToDoubleConverter());
        addValueConverter(String.class, Long.class, new StringToLongConverter());
        addValueConverter(String.class, Integer.class, new StringToIntegerConverter());
        addValueConverter(String.class, Date.class, new StringToDateConverter());
    }

    /**
     * Adds new converter to the converters map.
     *
     * @param sourceClass  - converter's source class.
     * @param targetClass  - converter's target class.
     * @param pConverter   - converter.
     */
    public static void addValueConverter(Class sourceClass, Class targetClass, ValueConverter pConverter) {
        CONVERTERS.put(sourceClass.getName() + targetClass.getName(), pConverter);
    }

    /**
     * Converts object of sourceClass to targetClass using value converters.
     *
     * @param source - object to convert.
     */
    public static Object convert(Class sourceClass, Class targetClass, Object source) {
        Object result = source;
        // Without a registered converter the source is returned unchanged unless the target is
        // String, in which case toString is used and source must not be null.
        ValueConverter converter = getConverter(sourceClass, targetClass);
        if (converter != null) {
            result = converter.convert(source);
        } else if (targetClass.equals(String.class)) {
            // special handling for String, try simply calling toString() on source
            result = source.toString();
        }
        return result;
    }

    public static ValueConverter getConverter(Class sourceClass, Class targetClass) {
        return (ValueConverter)CONVERTERS.get(sourceClass.getName() + targetClass.getName());
    }

    /**
     * Integer.parseInt rejects grouping and decimals, so "1,234" falls back to NUMBER_FORMAT,
     * which in an English locale gives 1234; that parse reads only a leading number, so "3.7x"
     * yields 3 once intValue truncates. A ParseException escapes only when no leading number is
     * found.
     */
    public static int toInt(final String s) throws ParseException {
        int result = 0;
        try {
            result = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            result = NUMBER_FORMAT.parse(s).intValue();
        }

        return result;
    }

    /**
     * Same two-step parse as toInt, keeping the long range.
     */
    public static long toLong(final String s) throws ParseException {
        long result = 0;
        try {
            result = Long.parseLong(s);
        } catch (NumberFormatException e) {
            result = NUMBER_FORMAT.parse(s).longValue();
        }

        return result;
    }

    /**
     * Float.parseFloat accepts forms such as "1e3" and "NaN"; other text, such as grouped digits,
     * goes to NUMBER_FORMAT.
     */
    public static float toFloat(final String s) throws ParseException {
        float result = 0;

        try {
            result = Float.parseFloat(s);
        } catch (NumberFormatException e) {
            result = NUMBER_FORMAT.parse(s).floatValue();
        }

        return result;
    }

    /**
     * Return currency in cents.
     */
    public static long toCurrency(final String s) throws ParseException {
        // Parses as a plain number and rounds to cents, so "12.34" gives 1234; text the number
        // format rejects, such as a leading currency symbol, is retried with CURRENCY_FORMAT,
        // whose ParseException propagates.
        long result = 0;

        try {
            result = Math.round(NUMBER_FORMAT.parse(s).doubleValue() * 100);
        } catch (ParseException e) {
            result = Math.round(CURRENCY_FORMAT.parse(s).doubleValue() * 100);
        }

        return result;
    }

    /**
     * The percent format goes first, so "50%" yields 0.5; text it rejects goes to the plain number
     * format and then the currency format, and only the last one's ParseException reaches the
     * caller.
     */
    public static double toDouble(final String s) throws ParseException {
        double result = 0;
        // try to parse using different formats
        try {
            result = PERCENT_FORMAT.parse(s).doubleValue();
        } catch (ParseException pe) {
            try {
                result = NUMBER_FORMAT.parse(s).doubleValue();
            } catch (Exception e) {
                result = CURRENCY_FORMAT.parse(s).doubleValue();
            }
        }

        return result;
    }

    /**
     * Parses a string and returns the Date.
     *
     * @param s The String to parse.
     * @return Date.
     * @throws ParseException if string parsing fails.
     */
    public static Date toDate(final String s) throws ParseException {
        // Both formats use the default locale's short date style; if the second parse fails too,
        // its ParseException propagates.
        Date result = null;

        try {
            result = DATE_FORMAT.parse(s);
        } catch (ParseException e) {
            result = StringConverter.FALLBACK_DATE_FORMAT.parse(s);
        }

        return result;
    }

    /**
     * Parses a decimal int such as one written by fromColor; Color(int) keeps only the low 24 bits
     * and sets full opacity, so "-1" gives opaque white and any translucent alpha is lost on the
     * round trip.
     */
    public static Color toColor(String s) {
        return new Color(Integer.parseInt(s));
    }

    /**
     * getRGB includes the alpha byte, so opaque colours print as negative numbers, e.g. white as
     * -1.
     */
    public static String fromColor(Color c) {
        return String.valueOf(c.getRGB());
    }

    /**
     * Converts String to Rectangle.
     */
    public static Rectangle toRectangle(String s) {
        // Reads up to four comma-separated ints as x, y, width and height; missing values stay 0,
        // so "10,20" gives a rectangle at 10,20 of size 0 by 0, and extra values are ignored.
        // StringTokenizer skips empty fields but does not trim tokens, so "10, 20" throws
        // NumberFormatException.
        int[] coords = new int[4];
        int count = 0;
        StringTokenizer tokenizer = new StringTokenizer(s, DELIMITER);
        while (tokenizer.hasMoreTokens() && (count < coords.length)) {
            coords[count++] = Integer.parseInt(tokenizer.nextToken());
        }
        return new Rectangle(coords[0], coords[1], coords[2], coords[3]);
    }

    /**
     * Converts Rectangle to String.
     */
    public static String fromRectangle(Rectangle r) {
        // Writes x,y,width,height in the order toRectangle reads them, e.g. "1,2,3,4".
        StringBuffer sb = new StringBuffer();
        sb.append(r.x);
        sb.append(DELIMITER);
        sb.append(r.y);
        sb.append(DELIMITER);
        sb.append(r.width);
        sb.append(DELIMITER);
        sb.append(r.height);
        return sb.toString();
    }

    /**
     * Converts String to Dimension.
     */
    public static Dimension toDimension(String s) {
        // Same rules as toRectangle for two values, width then height.
        int[] values = new int[2];
        int count = 0;
        StringTokenizer tokenizer = new StringTokenizer(s, DELIMITER);
        while (tokenizer.hasMoreTokens() && (count < values.length)) {
            values[count++] = Integer.parseInt(tokenizer.nextToken());
        }
        return new Dimension(values[0], values[1]);
    }

    /**
     * Converts Dimension to String.
     */
    public static String fromDimension(Dimension d) {
        // Produces width,height, the form toDimension reads.
        StringBuffer sb = new StringBuffer();
        sb.append(d.width);
        sb.append(DELIMITER);
        sb.append(d.height);
        return sb.toString();
    }

    /**
     * Converts String to Point.
     */
    public static Point toPoint(String s) {
        // Same rules as toRectangle for two values, x then y.
        int[] values = new int[2];
        int count = 0;
        StringTokenizer tokenizer = new StringTokenizer(s, DELIMITER);
        while (tokenizer.hasMoreTokens() && (count < values.length)) {
            values[count++] = Integer.parseInt(tokenizer.nextToken());
        }
        return new Point(values[0], values[1]);
    }

    /**
     * Converts Point to String.
     */
    public static String fromPoint(Point p) {
        // Produces x,y, the form toPoint reads.
        StringBuffer sb = new StringBuffer();
        sb.append(p.x);
        sb.append(DELIMITER);
        sb.append(p.y);
        return sb.toString();
    }

    /**
     * Converts byte array to String using BYTE_DELIMITER.
     */
    public static String toString(byte[] bytes) {
        // Writes signed decimals, so {1, -2} becomes "1,-2"; the delimiter goes before every
        // element but the first, since each number leaves sb non-empty.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (sb.length() > 0)
                sb.append(BYTE_DELIMITER);
            sb.append(bytes[i]);
        }
        return sb.toString();
    }

    /**
     * Converts String to byte array using BYTE_DELIMITER.
     */
    public static byte[] toBytes(String s) {
        // An empty string becomes an empty array, because split would return one empty part that
        // parseByte rejects. split drops trailing empty parts, so "1,2," gives two bytes; each
        // part is trimmed, and values outside -128 to 127 throw NumberFormatException.
        String[] parts = s.length() == 0 ? new String[0] : s.split(BYTE_DELIMITER);
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = Byte.parseByte(parts[i].trim());
        }
        return bytes;
    }

    /**
     * Converts long array to String using LONG_DELIMITER.
     */
    public static String toString(long[] elements) {
        // Same layout as toString(byte[]), e.g. {5, 6} gives "5,6".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < elements.length; i++) {
            if (sb.length() > 0)
                sb.append(LONG_DELIMITER);
            sb.append(elements[i]);
        }
        return sb.toString();
    }

    /**
     * Converts String to long array using LONG_DELIMITER.
     */
    public static long[] toLongs(String s) {
        // Same rules as toBytes, with each trimmed part parsed as a long.
        String[] parts = s.length() == 0 ? new String[0] : s.split(LONG_DELIMITER);
        long[] elements = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            elements[i] = Long.parseLong(parts[i].trim());
        }
        return elements;
    }
}
