package com.jp.app.mpd.gui.uikit;

import javax.swing.JComponent;

/**
 * <strong>ContentView</strong> is a page that the main frame shows as its
 * content.
 */
public interface ContentView
{
	/**
	 * Returns the component that is shown for the page.
	 */
	JComponent getComponent();

	/**
	 * Called when the page has been made the current one.
	 */
	void onActivate();
}
