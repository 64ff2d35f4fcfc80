package dev.gui;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * One-shot timer that calls its listener once, on the event thread, after a delay. Scheduling it
 * again before it fires starts the delay anew.
 */
public class DelayedInvoker extends Timer {

    static final long serialVersionUID = 1L;

    public DelayedInvoker(int delayMillis, ActionListener listener) {
        super(delayMillis, listener);
        // Without this the timer would fire again after every delay.
        setRepeats(false);
    }

    /** Starts (or starts again) the delay. */
    public void schedule() {
        restart();
    }

    /** Starts (or starts again) the delay with the given length. */
    public void schedule(int delayMillis) {
        // Only the initial delay is changed, which is the one a non-repeating timer waits before
        // its single firing.
        setInitialDelay(delayMillis);
        restart();
    }
}
