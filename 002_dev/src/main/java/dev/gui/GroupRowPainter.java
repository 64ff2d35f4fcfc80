package dev.gui;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints one group of rows in a {@link JListGroupRowHeader}: the rows from
 * <code>firstRow</code> to <code>lastRow</code> (inclusive).
 */
public abstract class GroupRowPainter {
	/**
	 * Both row bounds are inclusive, so a group of one row has firstRow equal to lastRow.
	 */
	protected int firstRow;
	protected int lastRow;
	protected String fTitle;

	public String getTitle() {
		return fTitle;
	}

	public void setTitle(String title) {
		fTitle = title;
	}

	public abstract void paintRow(Graphics g, Rectangle r);

	public abstract void paintIcon(Graphics g, Rectangle r);
}
