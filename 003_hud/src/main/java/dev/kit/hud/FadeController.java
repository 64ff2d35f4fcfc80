/*
 * Runs show and hide fades on a window through a timer, and offers static opacity helpers that do
 * nothing when the window's device lacks the needed translucency. Each controller registers in a
 * weak-keyed map from window to weak reference, so isFading can check for a running timer without
 * keeping either object alive. animateVisible stops any running fade first, and stop resets the
 * opacity to 1.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.Window;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fades a window in or out with a {@link FadeInTimer} or {@link FadeOutTimer}, and holds the
 * opacity helpers for windows; where the screen can't make a window translucent, the opacity
 * stays 1 and only the timing remains.
 */
public class FadeController {
    protected static final Map<Window, WeakReference<FadeController>> controllers = new WeakHashMap<Window, WeakReference<FadeController>>();

    protected Window window;
    protected int duration = 300;
    protected int frames = 12;
    protected int steps = 12;
    protected AnimationTimer timer;

    public FadeController(Window window) {
        this.window = window;
        controllers.put(window, new WeakReference<FadeController>(this));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDelay(int delay) {
        // The frame count is the duration split into delay-sized ticks, at least one: 300 ms with
        // a 25 ms delay gives 12 frames.
        frames = steps = Math.max(1, duration / delay);
    }

    protected void setShowing(boolean showing) {
        window.setVisible(showing);
    }

    public void stop() {
        if (timer != null) {
            timer.stop();
            timer = null;
            setOpacity(window, 1.0F);
        }
    }

    public void animateVisible(boolean visible) {
        // Showing an already visible window with no fade running does nothing; a window in the
        // middle of a fade-out is stopped and faded back in.
        if (visible && window.isVisible() && timer == null) {
            return;
        }
        stop();
        if (visible) {
            timer = new FadeInTimer(this);
            timer.start();
        } else if (window.isVisible()) {
            timer = new FadeOutTimer(this);
            timer.start();
        }
    }

    static boolean isSupported(Window w, GraphicsDevice.WindowTranslucency kind) {
        return w.getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(kind);
    }

    public static void setOpacity(Window w, float opacity) {
        if (isSupported(w, GraphicsDevice.WindowTranslucency.TRANSLUCENT)) {
            // The value is clamped to 0..1 because Window.setOpacity rejects anything outside that
            // range.
            w.setOpacity(Math.max(0.0F, Math.min(1.0F, opacity)));
        }
    }

    public static float getOpacity(Window w) {
        return w.getOpacity();
    }

    public static void setWindowOpaque(Window w, boolean opaque) {
        if (opaque || isSupported(w, GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
            w.setBackground(new Color(0, 0, 0, opaque ? 255 : 0));
        }
    }

    public static boolean isWindowOpaque(Window w) {
        return w.isOpaque();
    }

    public static boolean isFading(Window w) {
        WeakReference<FadeController> c = controllers.get(w);
        return c != null && c.get() != null && c.get().timer != null;
    }
}
