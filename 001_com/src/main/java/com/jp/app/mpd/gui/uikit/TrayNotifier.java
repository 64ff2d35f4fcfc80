/*
 * Tray service whose ID and name come from a fixed string table. It reports itself as supported
 * and hands out the shared TrayNotificationManager instance.
 */
package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.TrayNotifications;
import dev.kit.hud.TrayNotificationManager;

/**
 * <strong>TrayNotifier</strong> is a tray service that provides the dev.kit
 * HUD tray notifications.
 */
@SuppressWarnings("all")
public class TrayNotifier implements TrayService
{
	private static final String[] strings;
	static
	{
		String[] a = new String[2];
		a[0] = ""
				.intern();
		a[1] = ""
				.intern();
		strings = a;
	}

	@Override
	public String toString()
	{
		// Shows the name wherever the service is printed or listed as text.
		return getName();
	}

	@Override
	public String getID()
	{
		return strings[0];
	}

	@Override
	public String getName()
	{
		return strings[1];
	}

	public boolean isSupported()
	{
		return true;
	}

	@Override
	public TrayNotifications getTrayNotifications()
	{
		return TrayNotificationManager.getInstance();
	}
}
