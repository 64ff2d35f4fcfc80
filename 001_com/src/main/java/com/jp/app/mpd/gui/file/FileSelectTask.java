/*
 * A Runnable that, when run, asks its FileView to select the DocumentSource it was built with.
 */
package com.jp.app.mpd.gui.file;

import com.jp.app.mpd.gui.DocumentSource;

class FileSelectTask implements Runnable {
    DocumentSource source;
    final FileView view;
    final DocumentSource item;

    FileSelectTask(FileView owner, DocumentSource item){
	view = owner;
	this.item = item;
	source = item;
    }

    public void run(){
	view.selectDocument(item);
    }
}
