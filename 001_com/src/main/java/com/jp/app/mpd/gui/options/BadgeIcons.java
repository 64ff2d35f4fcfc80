package com.jp.app.mpd.gui.options;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The badges painted over icons.
 */
public class BadgeIcons
{
	/**
	 * Returns the badge of an available update: a small red dot.
	 */
	public static Icon getUpdateBadge()
	{	return new Icon()
		{
			public void paintIcon(Component c, Graphics g, int x, int y)
			{	((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.setColor(Color.RED);
				// Fills the whole 8 by 8 box at x, y.
				g.fillOval(x, y, getIconWidth(), getIconHeight());
			}

			public int getIconWidth()
			{	return 8;
			}

			public int getIconHeight()
			{	return 8;
			}
		};
	}
}
