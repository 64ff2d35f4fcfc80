package dev.gui;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Open-file dialog with file filters: the native (AWT) dialog when the
 * options ask for it and the owner is a frame, else a Swing file chooser.
 */
public class FileChooserDialog {
	/** Option: use the platform's native dialog. */
	public static final int NATIVE = 1;

	protected FileFilter[] fFilters;
	protected Component fOwner;
	protected int fOptions;

	public FileChooserDialog(FileFilter[] filters) {
		// A null array is treated as no filters, and with no filters accepts lets every file
		// through.
		fFilters = (filters != null) ? filters : new FileFilter[0];
	}

	public void setOwner(Component owner) {
		fOwner = owner;
	}

	public void setOptions(int options) {
		fOptions = options;
	}

	/**
	 * @param initial the file or folder to start in, or <code>null</code>
	 * @return the chosen file, or <code>null</code> if cancelled
	 */
	public File showOpenDialog(File initial) {
		// The native dialog here needs a Frame owner; any other owner, including null, gets the
		// Swing chooser.
		if ((fOptions & NATIVE) != 0 && fOwner instanceof Frame) {
			FileDialog dialog = new FileDialog((Frame) fOwner);
			if (initial != null) {
				dialog.setDirectory(initial.isDirectory() ? initial.getPath() : initial.getParent());
				// For a folder no file name is preset; for a file its parent folder is opened with
				// the file preset.
				dialog.setFile(initial.isDirectory() ? null : initial.getName());
			}
			dialog.setFilenameFilter(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return accepts(new File(dir, name));
				}
			});
			// FileDialog is modal by default, so this blocks until the user closes it; getFile is
			// null after a cancel.
			dialog.setVisible(true);
			return (dialog.getFile() != null) ? new File(dialog.getDirectory(), dialog.getFile()) : null;
		}
		JFileChooser chooser = new JFileChooser();
		for (int i = 0; i < fFilters.length; i++) {
			chooser.addChoosableFileFilter(fFilters[i]);
		}
		if (fFilters.length > 0) {
			// The first filter is made the current one.
			chooser.setFileFilter(fFilters[0]);
		}
		if (initial != null) {
			if (initial.isDirectory()) {
				chooser.setCurrentDirectory(initial);
			} else {
				chooser.setSelectedFile(initial);
			}
		}
		return (chooser.showOpenDialog(fOwner) == JFileChooser.APPROVE_OPTION) ? chooser.getSelectedFile() : null;
	}

	protected boolean accepts(File f) {
		for (int i = 0; i < fFilters.length; i++) {
			if (fFilters[i].accept(f)) {
				return true;
			}
		}
		// A file passes when any filter accepts it; with no filters every file passes.
		return fFilters.length == 0;
	}
}
