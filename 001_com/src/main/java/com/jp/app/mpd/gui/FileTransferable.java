/*
 * Wraps one file for drag and drop or the clipboard, as a one-element file list or as its path
 * string. Any other flavor throws UnsupportedFlavorException.
 */
package com.jp.app.mpd.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.Collections;

/**
 * One file as a file list, or as its path.
 */
public class FileTransferable implements Transferable {
	protected final File file;

	public FileTransferable(File file){
		this.file = file;
	}

	public DataFlavor[] getTransferDataFlavors(){
		return new DataFlavor[]{DataFlavor.javaFileListFlavor, DataFlavor.stringFlavor};
	}

	public boolean isDataFlavorSupported(DataFlavor flavor){
		return DataFlavor.javaFileListFlavor.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if(DataFlavor.javaFileListFlavor.equals(flavor)){
			// The returned list cannot be modified.
			return Collections.singletonList(file);
		}
		if(DataFlavor.stringFlavor.equals(flavor)){
			// This is the path as the File was built, so it may be relative.
			return file.getPath();
		}
		throw new UnsupportedFlavorException(flavor);
	}
}
