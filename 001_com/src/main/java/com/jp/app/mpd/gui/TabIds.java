package com.jp.app.mpd.gui;

/**
 * Ids of the tabs of the main window.
 */
public class TabIds {
	/**
	 * Shared id of the phone tab.
	 */
	public static final String PHONE_TAB = "phone";
}
