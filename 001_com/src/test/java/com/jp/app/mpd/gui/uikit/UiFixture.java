/*
 * start runs main only if no app exists yet, so every test class gets the same program and window.
 * edt hands back each step's result or exception to the test thread. waitFor repeats a condition
 * through edt until it holds. find searches a container's component tree.
 */
package com.jp.app.mpd.gui.uikit;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MainFrameView;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/** Starts the program once, as main does, and runs test steps on the event thread. */
public final class UiFixture {
    public static synchronized MPDApplication start() throws Exception {
        // Without a display the calling test is skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        if (MPDApplication.getApp() == null) {
            // Points the user preferences root property at a fresh temporary directory before main
            // runs.
            System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
            MPDApplication.main(new String[0]);
        }
        waitFor(() -> MPDApplication.getApp().getMainView() instanceof MainFrameView
                && MPDApplication.getApp().getMainFrame().isShowing());
        return MPDApplication.getApp();
    }

    /** Starts the login of the user with the token, as the account page does; returns the account. */
    public static Account login(String user, String token) throws Exception {
        Account account = new Account(user, token);
        SwingUtilities.invokeAndWait(() -> {
            MPDApplication.getApp().setAccount(account);
            MPDApplication.getApp().startLogin(user, token);
        });
        return account;
    }

    public static <T> T edt(Callable<T> step) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        // invokeAndWait blocks until the step has run; an exception from the step is caught on the
        // event thread and rethrown here on the test thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(step.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks at most 100 times with 50 ms between tries, about five seconds in all; the final
        // check below fails the test with "timed out" if the condition is still false.
        for (int i = 0; i < 100 && !edt(condition); i++) {
            Thread.sleep(50);
        }
        assertTrue(edt(condition), "timed out");
    }

    /** The first component of the type (and text, if given) below the parent. */
    public static <T extends Component> T find(Container parent, Class<T> type, String text) {
        for (Component child : parent.getComponents()) {
            // The text is compared with the child's AbstractButton text, so a text may only be
            // given when searching for a button type.
            if (type.isInstance(child) && (text == null || text.equals(((javax.swing.AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            // Depth first: a child is tested before its own children, and the first match ends the
            // whole search.
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
