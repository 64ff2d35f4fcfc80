/*
 * When run, asks the application singleton to activate the window for the account carried by the
 * stored action.
 */
package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.MPDApplication;

@SuppressWarnings("all")
class ActivateWindowTask implements Runnable
{
	final AccountAction action;

	ActivateWindowTask(AccountAction action)
	{
		this.action = action;
	}

	public void run()
	{
		MPDApplication.getApp().activateWindow(action.account);
	}
}
