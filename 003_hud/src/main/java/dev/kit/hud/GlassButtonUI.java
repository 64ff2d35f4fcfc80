/*
 * Paints a GlassButton's focus ring through HudPainter and draws its label twice: first a
 * translucent dark copy one pixel up and to the left as a shadow, then the real text on top.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

public class GlassButtonUI extends BasicButtonUI {

    /**
     * Overrides focus ring for GlassButton.
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
        
        // The cast assumes this UI is installed only on GlassButton, and entry 4 of its colors
        // array tints the ring.
        HudPainter.paintFocusRing(g, b, viewRect,  textRect, iconRect, ((GlassButton) b).getColors()[4] );
    }

    /**
     * Custom paint text.
     */
    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        
        AbstractButton b = (AbstractButton) c;
        // drawString takes a baseline, so each call adds the font ascent to the top of textRect.
        FontMetrics fm = g.getFontMetrics(c.getFont());
        
        // Pressed and armed means the mouse is held down over the button, so both text layers drop
        // one pixel right and down.
        int off = ((b.getModel().isPressed() && b.getModel().isArmed())) ? 1 : 0;

        //shadow
        g.setColor(new Color(0, 0, 0, 96));

        //paint shadow (dark)
        g.drawString(text, textRect.x + off - 1, textRect.y + fm.getAscent() + off - 1);

        //set foreground color (disabled or enabled)
        g.setColor(b.getModel().isEnabled() ? b.getForeground() : new Color(255, 255, 255, 96));
        
        //paint frontground
        g.drawString(text, textRect.x + off, textRect.y + fm.getAscent() + off);
    }
}
