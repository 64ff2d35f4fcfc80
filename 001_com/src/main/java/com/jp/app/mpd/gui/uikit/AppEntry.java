package com.jp.app.mpd.gui.uikit;

import javax.swing.Icon;

/**
 * <strong>AppEntry</strong> is a listed program with its icon, which may be
 * updated or uninstalled.
 */
public interface AppEntry
{
	Icon getIcon();

	/**
	 * Tell whether updating and uninstalling are offered for the entry.
	 */
	boolean isUpdateEnabled();

	boolean isUninstallEnabled();
}
