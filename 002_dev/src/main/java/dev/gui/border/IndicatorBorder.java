/*
 * Reserves room at a component's right edge for a short grey text and draws that text there,
 * centred vertically. With null text the border takes no space and draws nothing.
 */
package dev.gui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A border that shows an indicator text (a counter, a mark) at the right
 * end of the component.
 */
public class IndicatorBorder extends AbstractBorder {
	protected String fText;
	static final long serialVersionUID = 1L;

	public IndicatorBorder(String text) {
		fText = text;
	}

	public String getText() {
		return fText;
	}

	public void setText(String text) {
		fText = text;
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = insets.left = insets.bottom = 0;
		// The right inset is the text width plus 4, which leaves 2 pixels on each side, matching
		// the 2 pixel gap used when painting.
		insets.right = (fText != null) ? c.getFontMetrics(c.getFont()).stringWidth(fText) + 4 : 0;
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (fText != null) {
			FontMetrics fm = c.getFontMetrics(c.getFont());
			g.setColor(Color.GRAY);
			g.setFont(c.getFont());
			// A baseline at (height + ascent - descent) / 2 centres the glyphs; for example,
			// height 20, ascent 12 and descent 4 give y + 14.
			g.drawString(fText, x + width - fm.stringWidth(fText) - 2, y + (height + fm.getAscent() - fm.getDescent()) / 2);
		}
	}
}
