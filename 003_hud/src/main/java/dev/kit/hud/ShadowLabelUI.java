/*
 * Label UI that draws a translucent black copy of the text one pixel above the baseline, then the
 * text itself. Enabled text uses the label's foreground. Disabled text uses a translucent white,
 * whatever the foreground is. The previous antialiasing and rendering hints are saved first and
 * restored after both strings are drawn.
 */
package dev.kit.hud;

import static java.awt.RenderingHints.KEY_ANTIALIASING;
import static java.awt.RenderingHints.KEY_RENDERING;
import static java.awt.RenderingHints.VALUE_ANTIALIAS_ON;
import static java.awt.RenderingHints.VALUE_RENDER_QUALITY;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

class ShadowLabelUI extends BasicLabelUI {
    @Override
    protected void paintEnabledText(JLabel label, Graphics g, String s,
                                    int textX, int textY) {
        Graphics2D g2 = (Graphics2D) g;
        // The current hints are captured here so they can be restored at the end.
        Object aa = g2.getRenderingHint(KEY_ANTIALIASING);
        Object r = g2.getRenderingHint(KEY_RENDERING);
        g2.setRenderingHint(KEY_ANTIALIASING, VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(KEY_RENDERING, VALUE_RENDER_QUALITY);

        // Black at alpha 96 makes a faint shadow.
        g.setColor(new Color(0, 0, 0, 96));
        // Drawn first so the real text covers it, leaving a one-pixel band visible above the
        // glyphs.
        g.drawString(s, textX, textY - 1);

        g.setColor(label.getForeground());
        g.drawString(s, textX, textY);

        g2.setRenderingHint(KEY_ANTIALIASING, aa);
        g2.setRenderingHint(KEY_RENDERING, r);
    }

    @Override
    protected void paintDisabledText(JLabel label, Graphics g, String s,
                                     int textX, int textY) {
        Graphics2D g2 = (Graphics2D) g;
        Object aa = g2.getRenderingHint(KEY_ANTIALIASING);
        Object r = g2.getRenderingHint(KEY_RENDERING);
        g2.setRenderingHint(KEY_ANTIALIASING, VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(KEY_RENDERING, VALUE_RENDER_QUALITY);

        g.setColor(new Color(0, 0, 0, 96));
        g.drawString(s, textX, textY - 1);

        // White at alpha 96 makes disabled text show as a pale overlay on the shadow.
        g.setColor(new Color(255, 255, 255, 96));
        g.drawString(s, textX, textY);

        g2.setRenderingHint(KEY_ANTIALIASING, aa);
        g2.setRenderingHint(KEY_RENDERING, r);
    }
}
