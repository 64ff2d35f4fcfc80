package com.jp.app.mpd.gui.file;

import com.jp.app.mpd.gui.Document2;

class FileSelectTask implements Runnable {
    Document2 source;
    final FileView view;
    final Document2 item;

    FileSelectTask(FileView owner, Document2 item){
	view = owner;
	this.item = item;
	source = item;
    }

    public void run(){
	view.selectDocument(item);
    }
}
