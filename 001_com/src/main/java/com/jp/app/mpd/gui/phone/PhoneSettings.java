/*
 * A phone module whose display name is decoded from a literal by XOR once at class load. It always
 * reports itself as enabled, and each createSettings call returns a new ContactCsvImporter.
 */
package com.jp.app.mpd.gui.phone;

public class PhoneSettings implements PhoneModule {

    public static final String DISPLAY_NAME;

    // Decodes the obfuscated display name with a repeating five-value XOR key.
    static {
        char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0)
        do {
            int key;
            // For example, index 6 gives 6 % 5 = 1, so that char is XORed with 83.
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        DISPLAY_NAME = new String(chars).intern();
    }

    @Override
    public SettingsBase createSettings() {
        // A fresh importer is returned on every call, so callers never share settings state.
        return new ContactCsvImporter();
    }

    @Override
    public String getName() {
        return DISPLAY_NAME;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
