package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <strong>HintTimerListener</strong> shows the chosen global shortcut as a
 * hint when its timer fires.
 */
@SuppressWarnings("all")
class HintTimerListener implements ActionListener
{
	final ShortcutManager owner;

	HintTimerListener(ShortcutManager owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The current shortcut may be gone by the time the timer fires; then no hint is shown.
		if (owner.getCurrentAction() != null)
			MPDApplication.showMessage(null, owner.getCurrentAction().toString(), false);
	}
}
