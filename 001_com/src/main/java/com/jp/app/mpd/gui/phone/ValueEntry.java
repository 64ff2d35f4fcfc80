/*
 * Holds a map of string values and derives one display text from it, used by toString, getLabel,
 * getDisplayText and compareTo. The static initializer unmasks the two lookup keys and the default
 * text with a key picked by position. getText prefers the value under FALLBACK_KEY; without one,
 * the default text stands in when a value exists under PRIMARY_KEY, and the result is null
 * otherwise.
 */
package com.jp.app.mpd.gui.phone;

import java.util.HashMap;
import java.util.Map;

class ValueEntry implements Folder {
    private static final String DEFAULT_VALUE;
    public static final String FALLBACK_KEY;
    public static final String PRIMARY_KEY;
    protected Map<String, String> values;

    static {
        DEFAULT_VALUE = decode("");
        FALLBACK_KEY = decode("");
        PRIMARY_KEY = decode("");
    }

    ValueEntry() {
        this.values = new HashMap();
    }

    // Each character is masked with a key chosen by its position.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Returns the live map, so callers fill the entry by writing into it.
     */
    public Map<String, String> getValues() {
        return this.values;
    }

    public String getText() {
        String text = (String) this.values.get(FALLBACK_KEY);
        if (text != null) {
            return text;
        }
        return getPrimaryValue() != null ? DEFAULT_VALUE : null;
    }

    public String getPrimaryValue() {
        return (String) this.values.get(PRIMARY_KEY);
    }

    @Override
    public String toString() {
        return getText();
    }

    public String getLabel() {
        return getText();
    }

    public String getDisplayText() {
        return getText();
    }

    /**
     * Orders by display text; throws NullPointerException when either text is null, that is, when
     * neither key is present, and ClassCastException when obj is not a ValueEntry.
     */
    public int compareTo(Object obj) {
        return getDisplayText().compareTo(((ValueEntry) obj).getDisplayText());
    }
}
