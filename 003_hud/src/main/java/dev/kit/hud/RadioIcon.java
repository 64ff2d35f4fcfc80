/*
 * Draws a 14-pixel radio icon: a gray button background, plus a small shaded dot when the painted
 * button is selected.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;

class RadioIcon implements Icon {
	final static int ICON_SIZE = 14;
	
	public void paintIcon(Component c, Graphics g, int x, int y) {
		HudPainter.paintButtonBackground(c, g, x, y, ICON_SIZE, ICON_SIZE + 1, ICON_SIZE - 2, HudPainter.grayPalette);
		
		// The component must be an AbstractButton, or this cast fails.
		if (((AbstractButton) c).isSelected()) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g2.setPaint(new GradientPaint(0, 0, Color.GRAY, 0, 8, Color.WHITE));

			// Translating lets the dot and the gradient be given relative to the icon origin; the
			// reverse translate restores the shared Graphics.
			g2.translate(x, y);
			g2.fillOval(4, 4, 7, 7);

			g2.translate(-x, -y);
		}
	}

	public int getIconWidth() {
		return ICON_SIZE;
	}

	public int getIconHeight() {
		return ICON_SIZE;
	}
}
