package dev.gui;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkListener;

/**
 * Makes the HTML links of a label clickable and reports them to the listener.
 */
public class HyperlinkHandler extends HyperlinkMouseHandler {
	public HyperlinkHandler(JComponent c, HyperlinkListener h) {
		super(c, h);
	}
}
