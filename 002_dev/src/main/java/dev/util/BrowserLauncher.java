/*
 * Picks a launcher command by a case-insensitive prefix match on the os.name property. It starts
 * that command with the URL as its last argument and returns without waiting for it to finish.
 */
package dev.util;

import java.io.IOException;

/**
 * Opens a URL in the system's browser, for when java.awt.Desktop can't.
 */
public class BrowserLauncher {
    public static void openURL(String url) throws IOException {
        String os = System.getProperty("os.name").toLowerCase();
        String[] command;
        if (os.startsWith("mac")) {
            command = new String[] { "open", url };
        } else if (os.startsWith("windows")) {
            command = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
        } else {
            command = new String[] { "xdg-open", url };
        }
        Runtime.getRuntime().exec(command);
    }
}
