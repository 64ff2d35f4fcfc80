/*
 * Radio button UI that uses the HUD text color, a RadioIcon, and a HUD focus ring. Enabled text
 * gets a translucent black copy drawn one pixel up and to the left before the normal text.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicRadioButtonUI;

class RadioButtonUI extends BasicRadioButtonUI {
    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        b.setForeground(HUDTheme.textColor);
        icon = new RadioIcon();
    }

    @Override
    protected void paintFocus(Graphics g, Rectangle t, Dimension d) {
        // Only the text rectangle is passed, so the ring follows the label text, drawn in gray
        // palette entry 4.
        HudPainter.paintFocusRing(g, null, null, t, null,
                HudPainter.grayPalette[4]);
    }

    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect,
                             String text) {
        if (b.getModel().isEnabled()) {
            FontMetrics fm = g.getFontMetrics(b.getFont());
            // An alpha of 96 out of 255 gives a faint shadow.
            g.setColor(new Color(0, 0, 0, 96));
            // The copy sits one pixel up and left of where the superclass draws the text, so the
            // real text covers most of it. Disabled text gets no copy.
            g.drawString(text,
                    textRect.x + getTextShiftOffset() - 1,
                    textRect.y + fm.getAscent() + getTextShiftOffset() - 1);
        }

        super.paintText(g, b, textRect, text);
    }
}
