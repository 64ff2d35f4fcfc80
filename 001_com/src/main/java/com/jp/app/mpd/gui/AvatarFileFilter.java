package com.jp.app.mpd.gui;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose extension is one of the avatar image extensions.
 */
class AvatarFileFilter implements FileFilter {
	public boolean accept(File file){
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// The extension after the last dot, lower-cased, e.g. "Me.PNG" gives "png". Directories
		// and names without a dot are rejected.
		return file.isFile() && dot >= 0 && MPDApplication.avatarExtensions.contains(name.substring(dot + 1).toLowerCase());
	}
}
