package dev.kit.hud;

/**
 * Major version of the running Java platform (6 for 1.6, 8 for 1.8, 17 for 17).
 */
public class OsVersion {
    public static int getMajorVersion() {
        String v = System.getProperty("java.specification.version");
        // Removes the legacy "1." prefix, so "1.8" gives 8 and "17" gives 17.
        return Integer.parseInt(v.startsWith("1.") ? v.substring(2) : v);
    }
}
