package com.jp.app.mpd.gui;

/**
 * Source of an incoming document or command: the tray icon, the tray menu, the global shortcut,
 * drag and drop, the Run button and the Run button with Ctrl held.
 */
public enum DocumentSource {
	/**
	 * Passed through handleTransfer to FileView.selectDocument, which decides what each source
	 * does.
	 */
	TRAY, TRAY_MENU, SHORTCUT, DRAG_DROP, RUN, RUN_ALT
}
