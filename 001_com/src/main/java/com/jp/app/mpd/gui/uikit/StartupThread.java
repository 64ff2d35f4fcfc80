package com.jp.app.mpd.gui.uikit;

/**
 * <strong>StartupThread</strong> does the start-up work of the desktop
 * integration in the background: it sets up the tray notifications.
 */
@SuppressWarnings("all")
class StartupThread extends Thread
{
	final DesktopIntegration integration;

	StartupThread(DesktopIntegration integration)
	{
		this.integration = integration;
	}

	@Override
	public void run()
	{
		// Runs on this thread, so whoever starts it does not wait for the set-up.
		integration.initTrayNotifications();
	}
}
