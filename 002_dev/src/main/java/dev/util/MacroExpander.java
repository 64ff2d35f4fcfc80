package dev.util;

/**
 * Expands the macros <code>${property}</code> of an expression with the values
 * that its context gives for them.
 */
public class MacroExpander {
    public static final String MACRO_START = "${";
    public static final String MACRO_END = "}";

    protected MacroExpander$BeanPresentationContext context;
    protected int booleanFormat;

    /**
     * Indexed by booleanFormat. Entry 0 is null, so format 0 falls back to true/false.
     */
    private static final String[][] BOOLEAN_TEXTS = { null, { "yes", "no" }, { "on", "off" } };

    public MacroExpander(MacroExpander$BeanPresentationContext context) {
        this.context = context;
    }

    /**
     * Sets how Boolean values are written: 1 as yes/no, 2 as on/off, any other as true/false.
     */
    public void setBooleanFormat(int format) {
        booleanFormat = format;
    }

    /**
     * Expands the macros of the expression.
     * @param expression the text holding the macros
     * @param emptyForNull when <code>true</code> a macro without value expands to an empty string,
     *        otherwise it stays as it is
     * @return the expanded text
     */
    public String expandMacro(String expression, boolean emptyForNull) {
        if (expression == null) {
            // A null expression yields "", never null.
            return "";
        }
        StringBuffer out = new StringBuffer();
        int pos = 0;
        int start;
        while ((start = expression.indexOf(MACRO_START, pos)) != -1) {
            // The search starts after "${", so "}" closes the first open macro. Nesting is not
            // supported: "${a${b}}" looks up "a${b".
            int end = expression.indexOf(MACRO_END, start + MACRO_START.length());
            if (end == -1) {
                // An unclosed "${" ends the scan, and the rest of the text is copied literally.
                break;
            }
            out.append(expression, pos, start);
            Object value = context.getValue(expression.substring(start + MACRO_START.length(), end));
            if (value != null) {
                out.append(format(value));
            } else if (!emptyForNull) {
                // An unresolved macro is kept verbatim, for example "${x}".
                out.append(expression, start, end + MACRO_END.length());
            }
            pos = end + MACRO_END.length();
        }
        // "Hi ${name}!" with name "Ann" gives "Hi Ann!".
        out.append(expression.substring(pos));
        return out.toString();
    }

    protected String format(Object value) {
        // The range check sends formats 0, negative and 3 or more to String.valueOf.
        if (value instanceof Boolean && booleanFormat > 0 && booleanFormat < BOOLEAN_TEXTS.length) {
            return BOOLEAN_TEXTS[booleanFormat][((Boolean)value).booleanValue() ? 0 : 1];
        }
        return String.valueOf(value);
    }
}
