package com.jp.app.mpd.gui;

/**
 * Values shared by the views.
 */
public class GuiConstants {
	/**
	 * Shared option values of the views.
	 */
	public static final String PRIMARY_VALUE = "primary";
	public static final String SECONDARY_VALUE = "secondary";
}
