/*
 * Draws a narrow header beside a JList that marks runs of list rows as groups. Each
 * GroupRowPainter covers firstRow to lastRow; paintComponent fills the list background, lets each
 * group paint its band and a small icon strip at the list's cell bounds for that range, then draws
 * an optional divider at the right edge. Tooltips come from the title of the first group whose
 * band contains the mouse, and the height follows the list so both scroll together.
 */
package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;

public class JListGroupRowHeader  extends JComponent {
	
	protected JList fList;
	/**
	 * Holds GroupRowPainter objects, painted in insertion order, so a later group draws over an
	 * earlier overlapping one.
	 */
	protected List fGroupList = new ArrayList();
	protected Color fDividerColor;
	
	static final long serialVersionUID = 1031143333057016734L;
	
	public JListGroupRowHeader(JList list) {
		setList(list);
	}

	public void clearGroups() {
		fGroupList.clear();
	}
	
	public void addGroup(GroupRowPainter painter) {
		fGroupList.add(painter);
	}
	
	public void removeGroup(GroupRowPainter painter) {
		fGroupList.remove(painter);
	}
	
	public JList getList() {
		return fList;
	}

	public void setList(JList list) {
		fList = list;
	}
	
	/**
	 * @see JComponent#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		Dimension result = super.getPreferredSize();
		result.width = 20;
		// Width is fixed at 20 while height matches the list's preferred height, keeping each band
		// level with its rows.
		result.height = fList.getPreferredSize().height;
		return result;
	}
	
	/**
	 * @see JComponent#getToolTipText(MouseEvent)
	 */
	public String getToolTipText(MouseEvent e) {
		String result = null;
		Point point = e.getPoint();
		for(Iterator i = fGroupList.iterator(); i.hasNext();) {
			GroupRowPainter painter = (GroupRowPainter) i.next();
			Rectangle r = fList.getCellBounds(painter.firstRow, painter.lastRow);
			// The band spans the header's full width at the vertical position of the list rows.
			r = new Rectangle(0, r.y, getWidth(), r.height);
			if (r.contains(point)) {
				result = painter.getTitle();
				break;
			}
		}
		return result;
	}
	
	public Color getDividerColor() {
		return fDividerColor;
	}

	public void setDividerColor(Color color) {
		fDividerColor = color;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		g.setColor(fList.getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		for(Iterator i = fGroupList.iterator(); i.hasNext();) {
			GroupRowPainter painter = (GroupRowPainter) i.next();
			paintGroupRow(g, painter);
		}
		
		if (fDividerColor != null) {
			g.setColor(fDividerColor);
			// Right-most pixel column, since drawLine includes both end points.
			int x = getWidth() - 1;
			g.drawLine(x,0, x, getHeight() - 1);
		}
	}

	protected void paintGroupRow(Graphics g, GroupRowPainter painter) {
		Rectangle clip;

//get a segment of the list
		clip = fList.getCellBounds(painter.firstRow, painter.lastRow);
		
		int w = getWidth();
		int y = clip.y;
		// When scrolled, the header's y is negative and its absolute value is the first visible
		// row offset; a group is painted only if its band ends below that, e.g. y -100 with band
		// 40..120 qualifies.
		if (y + clip.height > Math.abs(getY())) {
			painter.paintRow(g, new Rectangle(0, clip.y, w, clip.height));
		
			if (y < Math.abs(getY())) {
				// The icon strip is pinned to the top of the visible area, so in the example above
				// it is drawn at y 100 rather than 40 while the group is partly scrolled off.
				y = Math.abs(getY());
			}

			int height = 2;
			painter.paintIcon(g, new Rectangle(0, y < 0 ? 0: y , w - 1, height));
		}
		
	}
}
