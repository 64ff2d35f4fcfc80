package dev.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * A titled range of list rows, painted as a coloured band with an icon at
 * its top and an optional line at its bottom.
 */
public class ListGroupRange extends GroupRowPainter {
	protected JListGroupRowHeader fHeader;
	protected Color fLineColor;
	protected Color fBackground;
	protected Icon fIcon;

	public ListGroupRange(JListGroupRowHeader header, int first, int last, Color lineColor,
			Color background, Icon icon) {
		fHeader = header;
		firstRow = first;
		lastRow = last;
		fLineColor = lineColor;
		fBackground = background;
		fIcon = icon;
	}

	public void setLineColor(Color color) {
		fLineColor = color;
	}

	public void paintRow(Graphics g, Rectangle r) {
		// A null colour skips that part of the painting.
		if (fBackground != null) {
			g.setColor(fBackground);
			g.fillRect(r.x, r.y, r.width, r.height);
		}
		if (fLineColor != null) {
			g.setColor(fLineColor);
			// On the last pixel row inside r, so the line stays within the row bounds.
			g.drawLine(r.x, r.y + r.height - 1, r.x + r.width - 1, r.y + r.height - 1);
		}
	}

	public void paintIcon(Graphics g, Rectangle r) {
		if (fIcon != null) {
			// Centred across r and drawn just below it; a width of 20 and an icon of 12 give an x
			// offset of 4.
			fIcon.paintIcon(fHeader, g, r.x + (r.width - fIcon.getIconWidth()) / 2, r.y + r.height);
		}
	}
}
