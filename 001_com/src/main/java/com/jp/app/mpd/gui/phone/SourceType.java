package com.jp.app.mpd.gui.phone;

/**
 * Where a contact came from.
 */
public enum SourceType {
	/**
	 * One value per kind of contact source.
	 */
	APPLE_AB, FILE_CSV
}
