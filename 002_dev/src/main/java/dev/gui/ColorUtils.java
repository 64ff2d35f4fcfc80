package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Paint;

import javax.swing.JComponent;

/** Paint helpers and a platform query. */
public class ColorUtils {

    /** True on macOS, where the window's grow box takes room at the lower right. */
    public static boolean needsResizeInset() {
        // Falls back to an empty name when the property is missing, which gives false.
        return System.getProperty("os.name", "").startsWith("Mac");
    }

    /** A vertical gradient from the colour, lightened, down to the colour, over the height. */
    public static Paint createGradientPaint(JComponent c, Color color, Dimension size) {
        // GradientPaint is not cyclic, so any area below the height is painted in the plain
        // colour.
        return new GradientPaint(0, 0, color.brighter(), 0, size.height, color);
    }

    public static Paint createFlatPaint(Color color, Dimension size) {
        // A Color is already a Paint, so it is returned as it is and the size is not used.
        return color;
    }

    /** A vertical gradient from the colour down to the colour, darkened, over the height. */
    public static Paint createShadedPaint(Color color, Dimension size) {
        return new GradientPaint(0, 0, color, 0, size.height, color.darker());
    }
}
