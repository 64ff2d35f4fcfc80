package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.MPDApplication;

/**
 * Opens the pages that lie outside the options page.
 */
public class OptionsNavigator
{
	/**
	 * Opens the program's preferences.
	 */
	public static void showSystemOptions(OptionsView_Main source)
	{	MPDApplication.current().showPreferences();
	}
}
