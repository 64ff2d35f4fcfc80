package com.jp.app.mpd.gui.uikit;

/**
 * <strong>ShutdownHook</strong> frees the desktop integration (notifications
 * and tray icon) when the JVM exits.
 */
@SuppressWarnings("all")
class ShutdownHook extends Thread
{
	final DesktopIntegration integration;

	ShutdownHook(DesktopIntegration integration)
	{
		this.integration = integration;
	}

	@Override
	public void run()
	{
		// Runs on its own thread at JVM exit, possibly while the event thread is still busy.
		integration.release();
	}
}
