package com.jp.app.mpd.gui;

/**
 * The main view as the desktop integration sees it: refreshed when the main window comes up.
 */
public interface MainView {
	/** The page shown beside the tool bar when it is an MPDView, or null. */
	MPDView getSidePanel();

	/** Lays the content out again. */
	void layoutContent();
}
