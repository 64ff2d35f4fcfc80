package dev.util;

/**
 * Null-safe string tests.
 */
public class StringUtils {
    public static int a;
    public static int stateCounter;
    public static int mode;
    public static int flowCounter;

    /**
     * @return <code>true</code> if the string is null or empty
     */
    public static boolean noValue(String s) {
        // A string of only whitespace counts as a value.
        return s == null || s.length() == 0;
    }

    /**
     * @return <code>true</code> if the string has at least one character
     */
    public static boolean hasValue(String s) {
        return !noValue(s);
    }

    public static boolean equals(String s1, String s2) {
        // Two nulls are equal; null never equals a non-null string.
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    public static boolean equalsIgnoreCase(String s1, String s2) {
        // Two nulls are equal; null never equals a non-null string.
        return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
    }

    /**
     * Turns each item into a macro reference that {@link MacroExpander} expands.
     */
    public static String[] toMacro(String[] items) {
        // {"a", "b"} gives {"${a}", "${b}"}. A null array throws NullPointerException.
        String[] result = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = MacroExpander.MACRO_START + items[i] + MacroExpander.MACRO_END;
        }
        return result;
    }
}
