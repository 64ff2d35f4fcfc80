package com.jp.app.mpd.gui;

import java.io.File;

/**
 * Opens the last command-line argument once the account is ready: a URL through openUri, else a file.
 */
class OpenArgRunnable implements Runnable {
	final MPDApplication app;
	final String arg;

	OpenArgRunnable(MPDApplication app, String arg){
		this.app = app;
		this.arg = arg;
	}

	public void run(){
		if(arg.indexOf("://") > 0){
			app.openUri(arg);
		}else{
			app.openFile(new File(arg));
		}
	}
}
