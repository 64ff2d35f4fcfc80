package com.jp.app.mpd.gui;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

/**
 * Sends a file with a text: POST "file" with the text fields plus file (its name) and data (its bytes in Base64).
 */
public class FileTask extends TextTask {
	protected final File file;

	public FileTask(MPDApplication app, MPDActionView view, String name, File file, String text){
		super(app, view, name, text);
		this.file = file;
	}

	@Override
	protected String getCommand(){
		return "file";
	}

	@Override
	protected Map<String, String> getFields() throws IOException {
		// The text fields come first; "file" and "data" are put last and replace any text field of
		// the same name.
		Map<String, String> fields = super.getFields();
		// Sized from the file's length at this moment; readFully throws EOFException if the file
		// has shrunk since.
		byte[] data = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(data);
		} finally {
			// Closed whether or not the read succeeds.
			in.close();
		}
		// Only the name is sent, not the path. Base64 takes 4 characters per 3 bytes, e.g. 10
		// bytes give 16 characters.
		fields.put("file", file.getName());
		fields.put("data", Base64.getEncoder().encodeToString(data));
		return fields;
	}
}
