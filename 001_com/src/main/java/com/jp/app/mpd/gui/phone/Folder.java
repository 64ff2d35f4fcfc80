package com.jp.app.mpd.gui.phone;

/**
 * A folder (group) of contacts that a contact source offers for selection.
 */
public interface Folder {
	/**
	 * The text shown for this folder when folders are offered.
	 */
	String getLabel();
}
