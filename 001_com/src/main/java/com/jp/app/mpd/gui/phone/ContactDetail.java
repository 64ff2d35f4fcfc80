/*
 * Holds one contact field (a value, an optional name, a FieldType and a quick-dial flag) and
 * renders it as text through one MessageFormat shared by every instance. The static initializer
 * unmasks the pattern once per class load, one character at a time with a key picked by position,
 * and builds the formatter that each instance's toString uses. clone gives a shallow copy of an
 * entry.
 */
package com.jp.app.mpd.gui.phone;

import java.text.MessageFormat;

public class ContactDetail implements Cloneable {
    private static final String FORMAT_PATTERN;
    protected static MessageFormat formatter;

    static {
        char[] chars = "".toCharArray();
        // Each character is masked with a key chosen by its position.
        for (int i = 0; i < chars.length; i++) {
            // The key cycles through five values by i % 5, so characters 0, 5, 10 and so on share
            // one key, and running the same XOR loop twice gives back its input.
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        FORMAT_PATTERN = new String(chars).intern();
        // Built once and held in a static field, so every ContactDetail formats with the same
        // pattern.
        formatter = new MessageFormat(FORMAT_PATTERN);
    }

    protected String name;
    /**
     * Starts false and changes only through setQuickDial.
     */
    protected boolean quickDial = false;
    protected FieldType type;
    protected String value;

    public ContactDetail() {
    }

    public ContactDetail(String name, String value, FieldType type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    /**
     * Object.clone copies the field values, so the copy shares the same name, value and type
     * references; a failure returns null instead of throwing.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public FieldType getType() {
        return this.type;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // With a name, the value is argument 0 and the name is argument 1 of the pattern; without
        // a name the raw value is returned, and that may itself be null.
        return this.name != null ? formatter.format(new Object[]{this.value, this.name}) : this.value;
    }

    public void setQuickDial(boolean quickDial) {
        this.quickDial = quickDial;
    }

    public boolean isQuickDial() {
        return this.quickDial;
    }
}
