package dev.gui.border;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/**
 * A one pixel line on each chosen side.
 */
public class SideLineBorder extends MatteBorder {
	static final long serialVersionUID = 1L;

	public SideLineBorder(boolean top, boolean left, boolean bottom, boolean right, Color color) {
		// Each side is either 1 pixel or none, so unchosen sides take no space.
		super(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0, color);
	}
}
