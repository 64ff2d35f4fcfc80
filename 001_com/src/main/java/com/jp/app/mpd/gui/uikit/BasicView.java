package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.TransparentPane;

import javax.swing.JComponent;

/**
 * <strong>BasicView</strong> is a content page named by its view key.
 */
public class BasicView extends TransparentPane implements ContentView
{
	static final long serialVersionUID = 1L;

	public BasicView(String key)
	{
		// The view key becomes the component's name.
		setName(key);
	}

	public JComponent getComponent()
	{
		return this;
	}

	/**
	 * Nothing to load when the page is shown.
	 */
	public void onActivate()
	{
	}
}
