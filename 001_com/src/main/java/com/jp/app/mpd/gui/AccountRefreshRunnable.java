package com.jp.app.mpd.gui;

/**
 * Runs, after a login, what waited for it, and refreshes the main view.
 */
class AccountRefreshRunnable implements Runnable {
	final MPDApplication app;

	AccountRefreshRunnable(MPDApplication app){
		this.app = app;
	}

	/**
	 * Queued and pending work runs first, so the refresh shows its results. The cast expects the
	 * main view to be a MainFrameView.
	 */
	public void run(){
		app.runQueued();
		app.runPendingRunnables();
		((MainFrameView) app.getMainView()).refresh();
	}
}
