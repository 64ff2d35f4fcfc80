package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An empty icon of fixed size, which paints nothing.
 */
class FixedSizeBlankIcon implements Icon
{
	/**
	 * Returns the icon's height.
	 *
	 * @return an int specifying the fixed height of the icon.
	 */
	public int getIconHeight()
	{
		// Both sides are 20, so the icon takes a fixed square of space while drawing nothing.
		return 20;
	}


	/**
	 * Returns the icon's width.
	 *
	 * @return an int specifying the fixed width of the icon.
	 */
	public int getIconWidth()
	{
		return 20;
	}


	/**
	 * Draws nothing.
	 */
	public void paintIcon(Component c,
													Graphics g,
													int x,
													int y)
	{
	}
}
