package com.jp.app.mpd.gui.file;

import com.jp.app.mpd.gui.DocumentSource;
import com.jp.app.mpd.gui.MPDActionView;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.TextTask;
import com.jp.app.mpd.gui.uikit.ActionItem;
import com.jp.app.mpd.gui.uikit.ContentView;
import com.jp.app.mpd.gui.uikit.OptionsPaneView;

import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

/**
 * Action view that sends a file or a URL, picked through a path field and
 * previewed; the sent name is the file pattern applied to the file's name.
 */
public class FileView extends MPDActionView implements ContentView, ActionItem {
    /** Opaque flag; it keeps its default 0. */
    public static int tasksFile;

    /**
     * Key, in this view's preference node, of the MessageFormat pattern for the sent name.
     */
    static final String keyFilePattern = "filePattern";

    protected Action fSendAction;
    protected FileView_Main fMain;
    protected FileView_Options fOptions;
    protected OptionsPaneView pnlOptions;
    protected TransparentPane pnlView = new TransparentPane(new BorderLayout());

    public FileView() {
	// The action made from send() below; sourceChanged keeps its enabled state.
	fSendAction = Application.getInstance().getContext().getActionMap(this).get("send");
	fMain = new FileView_Main(this);
	fOptions = new FileView_Options(this);
	pnlView.add(fMain, BorderLayout.CENTER);
	// Options pane below the main part, with Apply and Revert buttons.
	pnlView.add(pnlOptions = new OptionsPaneView(fOptions, "Apply", "Revert"), BorderLayout.SOUTH);
	// fMain is then updated along with the application's other updatables.
	MPDApplication.getApp().addUpdatable(fMain);
	// Sets the send action's state from the start, before any source is chosen.
	sourceChanged();
    }

    /** A path that can't start the file chooser: none, or a URL. */
    public static boolean isIgnoredPath(String aPath) {
	return aPath == null || aPath.trim().length() == 0 || aPath.indexOf("://") > 0;
    }

    public String getViewKey() {
	return "file";
    }

    public String getTitle() {
	return "File";
    }

    public String getToolTip() {
	return "Send a file or a URL";
    }

    public Icon getIcon() {
	return null;
    }

    public KeyStroke getKeyStroke() {
	return null;
    }

    public JComponent getComponent() {
	return pnlView;
    }

    public void onActivate() {
	fMain.onActivate();
	pnlOptions.onActivate();
    }

    public List<Action> getActions() {
	return Arrays.asList(fSendAction);
    }

    public Action getDefaultAction() {
	return fSendAction;
    }

    public Preferences getPreferences() {
	return MPDApplication.getApp().getPreferences().node(getViewKey());
    }

    public String getFilePattern() {
	// The default {0} sends the name as it is; "scan-{0}" with a.pdf gives scan-a.pdf.
	return getPreferences().get(keyFilePattern, "{0}");
    }

    public void setFilePattern(String aPattern) {
	getPreferences().put(keyFilePattern, aPattern);
    }

    /** Sending is possible once a readable file or a URL is chosen. */
    public void sourceChanged() {
	fSendAction.setEnabled(fMain.hasSource());
    }

    /** Makes a path or a URL the source, shown in the path field; one that is neither gives none. */
    public void setSource(String aPath) {
	// The field is set first, then the source is taken from the same text.
	fMain.setPath(aPath);
	fMain.setSource(aPath);
    }

    public boolean isBusy() {
	// Busy while any send from any view runs, not only this one's.
	return TextTask.getActiveCount() != 0;
    }

    /** Shows the file's image, or its name when it holds none. */
    public void previewFile(File aFile) {
	try {
	    // ImageIO.read gives null for a file it can't decode; then the name is shown instead.
	    if (showImage(ImageIO.read(aFile))) {
		return;
	    }
	} catch (IOException e) {
	    // A read error also falls back to showing the name.
	    e.printStackTrace();
	}
	fMain.getPreview().showFile(aFile);
    }

    public void previewURL(URL anUrl) {
	try {
	    // As for files, but the URL is fetched to read the image.
	    if (showImage(ImageIO.read(anUrl))) {
		return;
	    }
	} catch (IOException e) {
	    e.printStackTrace();
	}
	fMain.getPreview().showURL(anUrl);
    }

    /**
     * Tells whether an image was shown; null leaves the preview as it was.
     */
    protected boolean showImage(BufferedImage anImage) {
	if (anImage != null) {
	    fMain.getPreview().setPreviewImage(new ImageIcon(anImage));
	}
	return anImage != null;
    }

    /** Acts for the source of a document: Run sends the chosen file or URL, Ctrl+Run lets the user choose one. */
    public void selectDocument(DocumentSource aSource) {
	// Run sends only while a source is chosen; otherwise nothing happens.
	if (aSource == DocumentSource.RUN && fSendAction.isEnabled()) {
	    fSendAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	} else if (aSource == DocumentSource.RUN_ALT) {
	    fMain.choosePath();
	}
    }

    @org.jdesktop.application.Action
    public void choose() {
	// Queued with the RUN_ALT source, as for Ctrl+Run.
	SwingUtilities.invokeLater(new FileSelectTask(this, DocumentSource.RUN_ALT));
    }

    @org.jdesktop.application.Action
    public Task send() {
	MPDApplication app = MPDApplication.getApp();
	// A file wins over a URL; this relies on send being enabled only while fMain has a source.
	if (fMain.getFile() != null) {
	    // The pattern gets the file's name alone, e.g. {0} with /tmp/a.pdf gives a.pdf.
	    return app.createFileTask(this, MessageFormat.format(getFilePattern(), fMain.getFile().getName()), fMain.getFile(), "");
	}
	// For a URL the whole URL text fills {0}.
	return app.createUrlTask(this, MessageFormat.format(getFilePattern(), fMain.getURL().toString()), fMain.getURL());
    }
}
