package com.jp.app.mpd.gui;

/**
 * State shown by the application icon.
 */
public enum IconState {
	/**
	 * States the application icon can show.
	 */
	NORMAL, BUSY, ERROR
}
