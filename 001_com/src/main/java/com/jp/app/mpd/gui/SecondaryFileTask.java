package com.jp.app.mpd.gui;

import java.io.File;

/**
 * Sends a file with a text to the secondary target: POST "secondaryfile", with the fields of {@link FileTask}.
 */
public class SecondaryFileTask extends FileTask {
	public SecondaryFileTask(MPDApplication app, MPDActionView view, String name, File file, String text){
		super(app, view, name, file, text);
	}

	@Override
	protected String getCommand(){
		// Same fields as FileTask; only the command differs.
		return "secondaryfile";
	}
}
