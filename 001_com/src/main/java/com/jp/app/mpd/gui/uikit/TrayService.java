package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.TrayNotifications;

/**
 * <strong>TrayService</strong> is a provider of popup notifications that the
 * user can pick; its ID is kept in the preferences.
 */
public interface TrayService
{
	/**
	 * The preferences store this ID, so it must stay the same between runs.
	 */
	String getID();

	String getName();

	boolean isSupported();

	TrayNotifications getTrayNotifications();
}
