package com.jp.app.mpd.gui.uikit;

/**
 * <strong>MessagesFile</strong>: the support of the installer's launcher
 * (launch at Windows start-up, the updater). Plain stand-in: there is no such
 * launcher here; it keeps the launch-at-start-up choice for the session and
 * finds no updates.
 */
public class MessagesFile
{
	protected boolean launchAtStartup;

	public static MessagesFile create()
	{
		return new MessagesFile();
	}

	public void onStartup()
	{
	}

	public boolean isLaunchAtStartup()
	{
		return launchAtStartup;
	}

	public void setLaunchAtStartup(boolean launch)
	{
		// Kept only in this object, so the choice is lost at exit.
		launchAtStartup = launch;
	}

	public void checkForUpdates()
	{
	}
}
