package com.jp.app.mpd.gui;

/**
 * Size of an application icon.
 */
public enum IconSize {
	SMALL
}
