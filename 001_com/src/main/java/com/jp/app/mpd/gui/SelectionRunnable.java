package com.jp.app.mpd.gui;

import java.awt.datatransfer.StringSelection;

/**
 * Opens a URL that came before the login, once logged in.
 */
class SelectionRunnable implements Runnable {
	final MPDApplication app;
	final StringSelection transferable;

	SelectionRunnable(MPDApplication app, StringSelection transferable){
		this.app = app;
		this.transferable = transferable;
	}

	public void run(){
		app.setFrameVisible(true);
		// Handled as a shortcut transfer, whatever first brought the selection in.
		app.handleTransfer(DocumentSource.SHORTCUT, transferable);
	}
}
