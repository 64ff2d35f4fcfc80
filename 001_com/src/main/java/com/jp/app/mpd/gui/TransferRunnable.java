package com.jp.app.mpd.gui;

import java.awt.datatransfer.Transferable;

/**
 * Repeats a transfer after the account it named has been switched to.
 */
class TransferRunnable implements Runnable {
	final MPDApplication app;
	final DocumentSource source;
	final Transferable transferable;

	TransferRunnable(MPDApplication app, DocumentSource source, Transferable transferable){
		this.app = app;
		this.source = source;
		this.transferable = transferable;
	}

	public void run(){
		// Runs the transfer again with its first source, now under the switched account.
		app.handleTransfer(source, transferable);
	}
}
