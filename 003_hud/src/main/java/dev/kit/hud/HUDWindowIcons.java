/*
 * Paints the title-bar icons once, when the class loads, as 14-pixel antialiased images: a light
 * disc with a dark glyph on top.
 */
package dev.kit.hud;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the title-bar buttons: a round close button with a cross and a minimize bar.
 */
public class HUDWindowIcons {
    public static Icon closeIcon = paint(new Color(200, 200, 200), true);
    public static Icon closeRolloverIcon = paint(Color.WHITE, true);
    public static Icon minimizeIcon = paint(new Color(200, 200, 200), false);

    /**
     * cross selects the glyph: two diagonals between (4,4) and (9,9) for close, otherwise a
     * horizontal bar at y 7 for minimize, both drawn with a 1.5-pixel dark stroke.
     */
    static Icon paint(Color color, boolean cross) {
        BufferedImage image = new BufferedImage(14, 14, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillOval(1, 1, 12, 12);
        g.setColor(new Color(48, 48, 48));
        g.setStroke(new BasicStroke(1.5F));
        if (cross) {
            g.drawLine(4, 4, 9, 9);
            g.drawLine(9, 4, 4, 9);
        } else {
            g.drawLine(4, 7, 10, 7);
        }
        g.dispose();
        return new ImageIcon(image);
    }
}
