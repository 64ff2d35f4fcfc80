/*
 * A path field whose chooser opens with no initial path when FileView marks the current path as
 * ignored, and which focuses the text field after a choice.
 */
package com.jp.app.mpd.gui.file;

import dev.gui.field.FileChooserField;

class PathChooserField extends FileChooserField {
    final FileView_Main owner;


    PathChooserField(FileView_Main owner) {
	this.owner = owner;
    }

    @Override
    public String choosePath(String aPath) {
	String s = super.choosePath(FileView.isIgnoredPath(aPath) ? null : aPath);

	if (s != null) {
	    getTextField().requestFocus();
	}

	return s;
    }
}
