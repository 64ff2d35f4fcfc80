/*
 * When run, makes the view's apply button the default button of the root pane holding the view; if
 * the view has no root pane yet, nothing happens.
 */
package com.jp.app.mpd.gui.uikit;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

@SuppressWarnings("all")
class DefaultButtonTask implements Runnable
{
	final OptionsPaneView view;

	DefaultButtonTask(OptionsPaneView view)
	{
		this.view = view;
	}

	public void run()
	{
		JRootPane _root_pane;
		if ((_root_pane = SwingUtilities.getRootPane(view)) != null)
			_root_pane.setDefaultButton(view.btnApply);
	}
}
