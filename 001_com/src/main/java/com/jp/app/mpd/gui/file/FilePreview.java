package com.jp.app.mpd.gui.file;

import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileSystemView;

/**
 * Preview of the file or URL chosen in the file view: its name and icon at
 * first, then the image, scaled to fit, once it is loaded.
 */
public class FilePreview extends JLabel {
    /**
     * Set only by setPreviewImage; null while a name, a URL or nothing is shown.
     */
    protected ImageIcon fPreviewImage;
    final FileView_Main owner;

    static final long serialVersionUID = 1L;

    public FilePreview(FileView_Main anOwner) {
	owner = anOwner;
	setHorizontalAlignment(SwingConstants.CENTER);
	setVerticalTextPosition(SwingConstants.BOTTOM);
	setHorizontalTextPosition(SwingConstants.CENTER);
    }

    public ImageIcon getPreviewImage() {
	return fPreviewImage;
    }

    public void setPreviewImage(ImageIcon anImage) {
	fPreviewImage = anImage;
	// The image replaces any file name or URL text.
	setText(null);
	// Wrapped so it scales to the label; null clears the icon.
	setIcon(anImage != null ? new ScaledPreviewIcon(this, anImage) : null);
    }

    public void showFile(File aFile) {
	fPreviewImage = null;
	setText(aFile.getName());
	// The file's system icon shows until an image is set.
	setIcon(FileSystemView.getFileSystemView().getSystemIcon(aFile));
    }

    public void showURL(URL anUrl) {
	fPreviewImage = null;
	setText(anUrl.toString());
	// A URL has no system icon, so only its text shows.
	setIcon(null);
    }

    public void clearPreview() {
	fPreviewImage = null;
	setText(null);
	setIcon(null);
    }
}
