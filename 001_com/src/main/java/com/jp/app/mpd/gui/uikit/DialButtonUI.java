/*
 * Paints a dial-pad button as two centred lines, the button text above a line of symbols in a
 * second font, and reports the size that stack needs. getPreferredSize and paintText both call
 * layoutLabels, so measuring and painting share one layout: text on top, symbols gap pixels below,
 * each line centred horizontally in the button's current width. When the button is not pressed,
 * each line gets a shadow copy one pixel down and right of its foreground copy. While it is
 * pressed and armed, the shadow is dropped and the foreground moves one pixel down and right
 * instead.
 */
package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.BaseButtonUI;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

class DialButtonUI extends BaseButtonUI {
	/**
	 * Vertical spacing in pixels between the text line and the symbol line; layoutLabels adds it
	 * both to the total height and to the symbol line's y.
	 */
	static final int gap = 2;
	
	@Override
	public Dimension getPreferredSize(JComponent c) {
		DialButton button = (DialButton)c;
		
		Rectangle bounds = new Rectangle();
		// getGraphics returns null while the component is not displayable, so a 1x1 image supplies
		// a Graphics for font metrics instead; whichever one is used is disposed right after
		// layout.
		Graphics g = c.getGraphics();
		if(g == null)
			g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
		// Only the total rectangle is needed here; the two per-line rectangles are thrown away.
		layoutLabels(g, button, bounds, new Rectangle(), new Rectangle());
		g.dispose();
		
		Insets insets = c.getInsets();
		
		// Grows the content box by the border insets, e.g. 30x40 content with 2-pixel insets on
		// every side gives 34x44; only the size is returned, so the x and y shifts do not matter.
		bounds.x -= insets.left;
		bounds.width += insets.left + insets.right;
		bounds.y -= insets.top;
		bounds.height += insets.top + insets.bottom;
		
		return bounds.getSize();
	}
	
	/**
	 * Fills the three caller-supplied rectangles in place. Sizes come from string bounds truncated
	 * to int, and positions are centred against the button's current size, so before the button is
	 * laid out (size 0) x and y come out negative.
	 */
	protected void layoutLabels(Graphics g, DialButton button, Rectangle totalRect, Rectangle textRect, Rectangle symbolRect) {
		Rectangle2D textBounds = g.getFontMetrics(button.getFont()).getStringBounds(button.getText(), g);
		Rectangle2D symbolBounds = g.getFontMetrics(button.fSymbolsFont).getStringBounds(button.getSymbols(), g);
		
		// Compute total bounds
		totalRect.height = (int)textBounds.getHeight() + (int)symbolBounds.getHeight() + gap;
		// Example: text 16 high and symbols 10 high with gap 2 give a height of 28, so in a
		// 40-pixel-high button the block starts at y = (40 - 28) / 2 = 6.
		totalRect.y = (button.getHeight() - totalRect.height) / 2;
		
		totalRect.width = (int)Math.max(textBounds.getWidth(), symbolBounds.getWidth());
		totalRect.x = (button.getWidth() - totalRect.width) / 2;
		
		// Layout number
		textRect.x = (button.getWidth() - (int)textBounds.getWidth()) / 2;
		textRect.y = totalRect.y;
		textRect.width = (int)textBounds.getWidth();
		textRect.height = (int)textBounds.getHeight();
		
		// Layout symbols
		symbolRect.x = (button.getWidth() - (int)symbolBounds.getWidth()) / 2;
		// Continuing the example: the symbol line starts at 6 + 16 + 2 = 24.
		symbolRect.y = textRect.y + (int)textRect.getHeight() + gap;
		symbolRect.width = (int)symbolBounds.getWidth();
		symbolRect.height = (int)symbolBounds.getHeight();
	}
	
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
		DialButton button = (DialButton)c;
		
		// A press counts only while the button is also armed, so a press that is no longer armed
		// is drawn as unpressed.
		boolean buttonPressed = (button.getModel().isPressed() && button.getModel().isArmed());
        int pressedOffset = buttonPressed ? 1 : 0;
		
		FontMetrics number = g.getFontMetrics(button.getFont());
		FontMetrics symbols = g.getFontMetrics(button.fSymbolsFont);
		
		Rectangle totalRect = new Rectangle();
		Rectangle numberRect = new Rectangle();
		Rectangle symbolRect = new Rectangle();
		
		layoutLabels(g, button, totalRect, numberRect, symbolRect);
		
		// Paint digit
		g.setFont(button.getFont());
		if(!buttonPressed) {
			g.setColor(button.fShadowColor);
			g.drawString(button.getText(), numberRect.x + pressedOffset,
	        		numberRect.y + number.getAscent() + pressedOffset);
		}
        g.setColor(button.getForeground());
        // The -1 on both axes lifts the foreground off its shadow; with pressedOffset 1, the
        // foreground lands exactly where the shadow would have been.
        g.drawString(button.getText(), numberRect.x + pressedOffset - 1,
        		numberRect.y + number.getAscent() + pressedOffset - 1);
        
        // Paint symbol
        g.setFont(button.fSymbolsFont);
        if(!buttonPressed) {
			g.setColor(button.fShadowColor);
			g.drawString(button.getSymbols(), symbolRect.x + pressedOffset,
	        		symbolRect.y + symbols.getAscent() + pressedOffset);
		}
        // The symbol line uses the button's own symbol colour rather than getForeground.
        g.setColor(button.fSymbolsForeground);
        g.drawString(button.getSymbols(), symbolRect.x + pressedOffset - 1,
        		symbolRect.y + symbols.getAscent() + pressedOffset - 1);
	}
}
