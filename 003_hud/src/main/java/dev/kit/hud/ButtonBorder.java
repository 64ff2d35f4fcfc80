/*
 * Border for glass and toggle buttons that paints the whole rounded button background, with radius
 * 10, from the button's own colors. Its insets add a fixed 3-pixel padding to the button's margin.
 * The component must be a GlassButton or a HudToggleButton, because any other class fails the
 * cast.
 */
package dev.kit.hud;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.border.AbstractBorder;

public class ButtonBorder extends AbstractBorder {
    public static final Insets PADDING = new Insets(3, 3, 3, 3);

    public ButtonBorder() {
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        HudPainter.paintButtonBackground(c, g, x, y, width, height, 10,
                c instanceof GlassButton ? ((GlassButton) c).getColors() :
                        ((HudToggleButton) c).getColors());
    }

    @Override
    public boolean isBorderOpaque() {
        // Non-opaque, so whatever lies behind the rounded corners must still be painted by the
        // parent.
        return false;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        Insets margin = ((AbstractButton) c).getMargin();
        // Example: a margin of 2,14,2,14 gives insets of 5,17,5,17.
        return new Insets(PADDING.top + margin.top,
                PADDING.left + margin.left,
                PADDING.bottom + margin.bottom,
                PADDING.right + margin.right);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the caller's Insets in place instead of allocating a new one, so repeated layout
        // passes can reuse one object.
        Insets margin = ((AbstractButton) c).getMargin();
        insets.top = PADDING.top + margin.top;
        insets.left = PADDING.left + margin.left;
        insets.bottom = PADDING.bottom + margin.bottom;
        insets.right = PADDING.right + margin.right;
        return insets;
    }
}
