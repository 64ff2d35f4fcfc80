package dev.kit.hud;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Palette and background painter of the dark HUD theme.
 */
public class HUDTheme {
    public static Color textColor = Color.WHITE;
    public static Color labelForeground = Color.WHITE;
    public static Color textForeground = Color.WHITE;
    public static Color textBackground = new Color(0, 0, 0, 96);
    public static Color selectedTextColor = Color.BLACK;
    public static Color selectionColor = new Color(192, 192, 192);
    public static Color borderColor = new Color(192, 192, 192, 160);
    public static Color panelBackground = new Color(0, 0, 0, 64);
    public static Color overlayColor = new Color(0, 0, 0, 64);
    public static Color opaqueBackground = new Color(32, 32, 32);
    public static Color translucentBackground = new Color(0, 0, 0, 208);

    /**
     * Fills the root pane with its background: a rounded shape on a translucent window, the
     * whole rectangle on an opaque one.
     */
    public static void paintBackground(HudRootPane pane, Graphics g, int radius, boolean parentOpaque) {
        // Works on a copy so the antialiasing hint and colour don't carry over to the caller's
        // Graphics; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(pane.getBackground());
        if (parentOpaque) {
            g2.fillRect(0, 0, pane.getWidth(), pane.getHeight());
        } else {
            // fillRoundRect takes arc diameters, so a radius of 8 gives a 16 by 16 arc.
            g2.fillRoundRect(0, 0, pane.getWidth(), pane.getHeight(), 2 * radius, 2 * radius);
        }
        g2.dispose();
    }
}
