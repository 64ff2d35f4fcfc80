/*
 * Base for Swing timers that listen to their own ticks; the delay splits the controller's duration
 * evenly over its frames, and subclasses supply the per-frame step.
 */
package dev.kit.hud;

import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class AnimationTimer extends Timer implements ActionListener {
        final FadeController owner;

        public AnimationTimer(FadeController controller) {
            // Integer division: a duration of 300 over 12 frames gives a 25 ms delay, and a frame
            // count of zero throws ArithmeticException.
            super(controller.duration / controller.frames, null);
            owner = controller;
            addActionListener(this);
        }

        abstract void tick();
    }
