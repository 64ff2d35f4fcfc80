/*
 * Toggle button UI that draws a HUD focus ring in the button's own color entry 4. Its text gets a
 * translucent black copy up and left of it. Both shift one pixel down and right while the button
 * is pressed.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicToggleButtonUI;

public class ToggleButtonUI extends BasicToggleButtonUI {
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect,
                              Rectangle textRect, Rectangle iconRect) {
        // The cast requires the button to be a HudToggleButton.
        HudPainter.paintFocusRing(g, b, viewRect, textRect, iconRect,
                ((HudToggleButton)b).getColors()[4]);
    }

    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect,
                             String text) {
        FontMetrics fm = g.getFontMetrics(b.getFont());
        // Shifts only while pressed and armed, so dragging off a pressed button returns the text
        // to rest.
        int shift = (b.getModel().isPressed() && b.getModel().isArmed()) ? 1 : 0;

        // The shadow copy is drawn first, one pixel up and left of the text.
        g.setColor(new Color(0, 0, 0, 96));
        g.drawString(text,
                textRect.x + shift - 1,
                textRect.y + fm.getAscent() + shift - 1);

        // Disabled text uses translucent white instead of the foreground. This method draws all
        // the text itself and does not call the superclass.
        g.setColor(b.getModel().isEnabled() ? b.getForeground() :
                new Color(255, 255, 255, 96));
        g.drawString(text,
                textRect.x + shift,
                textRect.y + fm.getAscent() + shift);
    }
}
