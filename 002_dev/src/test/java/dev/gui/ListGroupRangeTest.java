/*
 * Checks how JListGroupRowHeader paints and reports tooltips for a ListGroupRange over rows 1 to
 * 2, and checks that an AutoScroller handles a drag enter, over and exit. The header paints into
 * an offscreen image. Inside the band a pixel must be the fill color and the band's bottom pixel
 * row the line color, while a row outside the range must not show the fill color. The tooltip is
 * the range's title inside the band and null outside it.
 */
package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;

class ListGroupRangeTest {
	@Test
	void headerPaintsRangeBandAndShowsItsTitle() {
		JList list = new JList(new Object[] {"a", "b", "c", "d"});
		// Sizing the list to its preferred size makes getCellBounds return real row positions,
		// which the header's height then matches.
		list.setSize(list.getPreferredSize());
		JListGroupRowHeader header = new JListGroupRowHeader(list);
		header.setSize(20, list.getHeight());
		ListGroupRange range = new ListGroupRange(header, 1, 2, null, Color.YELLOW, null);
		range.setTitle("Recent");
		range.setLineColor(Color.BLUE);
		header.addGroup(range);

		BufferedImage image = new BufferedImage(20, list.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		header.paint(g);
		g.dispose();
		Rectangle first = list.getCellBounds(0, 0);
		Rectangle band = list.getCellBounds(1, 2);
		// band.y + 3 probes inside the band, and band.y + band.height - 1 is the band's bottom
		// pixel row, where the line color must be.
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(5, band.y + 3));
		assertEquals(Color.BLUE.getRGB(), image.getRGB(5, band.y + band.height - 1));
		assertNotEquals(Color.YELLOW.getRGB(), image.getRGB(5, first.y + 3));

		assertEquals("Recent", header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, 5, band.y + 3, 0, false)));
		assertNull(header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, 5, first.y + 3, 0, false)));
	}

	@Test
	void autoScrollerTakesDragWithoutDesktopProperties() {
		JList list = new JList(new Object[] {"a", "b"});
		list.setTransferHandler(new TransferHandler() {
			public boolean canImport(JComponent c, DataFlavor[] flavors) {
				return true;
			}
		});
		final boolean[] entered = new boolean[1];
		AutoScroller scroller = new AutoScroller() {
			protected void onDragEnter(JComponent c) {
				entered[0] = true;
			}
		};
		// The event is built by hand around the list's drop target context, so the scroller is
		// driven without a real drag.
		DropTargetDragEvent e = new DropTargetDragEvent(new DropTarget(list, scroller).getDropTargetContext(),
				new Point(2, 2), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
		scroller.dragEnter(e);
		scroller.dragOver(e);
		scroller.dragExit(e);
		assertTrue(entered[0]);
	}
}
