package dev.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose name ends in one of the extensions
 * (case ignored). A single extension string may list several, separated by
 * commas, semicolons or blanks.
 */
public class ExtensionFileFilter extends FileFilter {
	protected String fDescription;
	protected String[] fExtensions;

	public ExtensionFileFilter(String description, String extension) {
		// For example, "txt, csv;xml" gives txt, csv and xml.
		this(description, extension.split("[,;\\s]+"));
	}

	public ExtensionFileFilter(String description, String[] extensions) {
		fDescription = description;
		fExtensions = extensions;
	}

	public boolean accept(File f) {
		// Directories are always accepted so that the user can still move between folders.
		if (f.isDirectory()) {
			return true;
		}
		String name = f.getName().toLowerCase();
		for (int i = 0; i < fExtensions.length; i++) {
			// The dot is added here, so extensions are given without it, and "txt" matches "a.txt"
			// but not "atxt".
			if (name.endsWith("." + fExtensions[i].toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		return fDescription;
	}
}
