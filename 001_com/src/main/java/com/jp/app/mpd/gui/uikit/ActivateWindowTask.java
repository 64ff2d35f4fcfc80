package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.MPDApplication;

@SuppressWarnings("all")
class ActivateWindowTask implements Runnable
{
	final AccountAction windowController;

	ActivateWindowTask(AccountAction controller)
	{
		windowController = controller;
	}

	public void run()
	{
		MPDApplication.getApp().activateWindow(windowController.window);
	}
}
