/*
 * Helpers that run test steps on the Swing event thread, block until each step is done, and poll a
 * condition there until it holds or a deadline passes.
 */
package dev.kit.hud;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Runs test steps on the event thread and waits for the HUD's timers. */
final class Edt {
    static void run(Runnable r) throws Exception {
        // invokeAndWait throws an Error if it is called from the event thread itself, so these
        // helpers are for the test thread only.
        SwingUtilities.invokeAndWait(r);
    }

    static <T> T call(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        run(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                // A checked exception from the callable is wrapped here, and invokeAndWait then
                // rethrows it to the caller wrapped in an InvocationTargetException.
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Each check runs on the event thread, and it runs at least once even when millis is 0;
        // the loop sleeps 20 ms between checks.
        while (!call(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms");
            }
            Thread.sleep(20);
        }
    }
}
