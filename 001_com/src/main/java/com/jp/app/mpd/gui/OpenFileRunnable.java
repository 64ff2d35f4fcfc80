package com.jp.app.mpd.gui;

/**
 * Opens a file that came before the login, once logged in.
 */
class OpenFileRunnable implements Runnable {
	final MPDApplication app;
	final FileTransferable transferable;

	OpenFileRunnable(MPDApplication app, FileTransferable transferable){
		this.app = app;
		this.transferable = transferable;
	}

	public void run(){
		// The window is shown before the file is handed over.
		app.setFrameVisible(true);
		app.handleTransfer(DocumentSource.DRAG_DROP, transferable);
	}
}
