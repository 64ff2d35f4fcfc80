package com.jp.app.mpd.gui;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A borderless close or minimise button of the title pane, which handles its clicks.
 */
class WindowButton extends JButton {
	static final long serialVersionUID = 1L;

	WindowButton(MPDFrameTilePane owner){
		setMargin(new Insets(0, 0, 0, 0));
		setContentAreaFilled(false);
		// Not focusable, so a click doesn't take focus from the window's content.
		setFocusable(false);
		// Clicks go to the title pane's actionPerformed.
		addActionListener(owner);
	}
}
