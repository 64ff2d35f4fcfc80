package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

class ListGroupRangeTest {
	@Test
	void headerPaintsRangeBandAndShowsItsTitle() {
		JList list = new JList(new Object[] {"a", "b", "c", "d"});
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
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(5, band.y + 3));
		assertEquals(Color.BLUE.getRGB(), image.getRGB(5, band.y + band.height - 1));
		assertNotEquals(Color.YELLOW.getRGB(), image.getRGB(5, first.y + 3));

		assertEquals("Recent", header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, 5, band.y + 3, 0, false)));
		assertNull(header.getToolTipText(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, 5, first.y + 3, 0, false)));
	}
}
