package dev.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.AbstractPreferences;

import org.junit.jupiter.api.Test;

/**
 * The four preference keys are hidden constants, all "" at run time, so every value is stored
 * under the same key and the last one written (the encoded password) wins.
 */
class DBConnPrefUtilTest {
    static class MemoryPreferences extends AbstractPreferences {
        final Map<String, String> values = new HashMap<String, String>();

        MemoryPreferences() {
            super(null, "");
        }

        protected void putSpi(String key, String value) {
            values.put(key, value);
        }

        protected String getSpi(String key) {
            return values.get(key);
        }

        protected void removeSpi(String key) {
            values.remove(key);
        }

        protected void removeNodeSpi() {
        }

        protected String[] keysSpi() {
            return values.keySet().toArray(new String[0]);
        }

        protected String[] childrenNamesSpi() {
            return new String[0];
        }

        protected AbstractPreferences childSpi(String name) {
            return null;
        }

        protected void syncSpi() {
        }

        protected void flushSpi() {
        }
    }

    @Test
    void passwordIsStoredEncodedAndReadBack() {
        MemoryPreferences prefs = new MemoryPreferences();
        DBConnPrefUtil.saveDBConnectionPrefs(prefs, new Credentials("org.Driver", "jdbc:x", "scott", "tiger"));
        String stored = prefs.get("", null);
        assertEquals(1, prefs.values.size());
        Credentials read = DBConnPrefUtil.readDBConnectionPrefs(prefs);
        assertEquals("tiger", read.getPassword());
        assertEquals(stored, read.getDriver());
        assertEquals(stored, read.getUrl());
        assertEquals(stored, read.getLogin());
    }

    @Test
    void missingOrUnreadablePasswordReadsAsEmpty() {
        MemoryPreferences prefs = new MemoryPreferences();
        DBConnPrefUtil.saveDBConnectionPrefs(prefs, new Credentials("d", "u", "l", null));
        assertEquals("", DBConnPrefUtil.readDBConnectionPrefs(prefs).getPassword());
        prefs.put("", "%%% not encoded");
        assertEquals("", DBConnPrefUtil.readDBConnectionPrefs(prefs).getPassword());
    }
}
