/*
 * Wraps a call to the integration's macRelaunch so it can be run later as a Runnable.
 */
package com.jp.app.mpd.gui.uikit;

@SuppressWarnings("all")
class MacRelaunchTask implements Runnable
{
	final DesktopIntegration integration;

	MacRelaunchTask(DesktopIntegration integration)
	{
		this.integration = integration;
	}

	public void run()
	{
		integration.macRelaunch();
	}
}
