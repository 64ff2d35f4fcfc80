package com.jp.app.mpd.gui;

/**
 * Transport of a server entry.
 */
public enum Protocol {
	/**
	 * Stored in Account by name, e.g. "HTTPS".
	 */
	HTTP, HTTPS
}
