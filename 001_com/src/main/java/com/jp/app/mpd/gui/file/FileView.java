package com.jp.app.mpd.gui.file;

import com.jp.app.mpd.gui.Document2;
import com.jp.app.mpd.gui.MPDActionView;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.TextTask;
import com.jp.app.mpd.gui.uikit.ContentView;
import com.jp.app.mpd.gui.uikit.OptionsPaneView;

import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

/**
 * Action view that sends a file or a URL, picked through a path field and
 * previewed; the sent name is the file pattern applied to the file's name.
 */
public class FileView extends MPDActionView implements ContentView {
    /** Opaque flag; it keeps its default 0. */
    public static int tasksFile;

    static final String keyFilePattern = "filePattern";

    protected Action fSendAction;
    protected FileView_Main fMain;
    protected FileView_Options fOptions;
    protected TransparentPane pnlView = new TransparentPane(new BorderLayout());

    public FileView() {
	fSendAction = Application.getInstance().getContext().getActionMap(this).get("send");
	fMain = new FileView_Main(this);
	fOptions = new FileView_Options(this);
	pnlView.add(fMain, BorderLayout.CENTER);
	pnlView.add(new OptionsPaneView(fOptions, "Apply", "Revert"), BorderLayout.SOUTH);
	sourceChanged();
    }

    /** A path that can't start the file chooser: none, or a URL. */
    public static boolean isIgnoredPath(String aPath) {
	return aPath == null || aPath.trim().length() == 0 || aPath.indexOf("://") > 0;
    }

    public String getViewKey() {
	return "file";
    }

    public JComponent getComponent() {
	return pnlView;
    }

    public void onActivate() {
	fMain.onActivate();
	fOptions.onActivate();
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
	return getPreferences().get(keyFilePattern, "{0}");
    }

    public void setFilePattern(String aPattern) {
	getPreferences().put(keyFilePattern, aPattern);
    }

    /** Sending is possible once a readable file or a URL is chosen. */
    public void sourceChanged() {
	fSendAction.setEnabled(fMain.hasSource());
    }

    public boolean isBusy() {
	return TextTask.getActiveCount() != 0;
    }

    public void previewFile(File aFile) {
	if (FileView_Main.isPreviewable(aFile)) {
	    fMain.getPreview().setPreviewImage(new ImageIcon(aFile.getPath()));
	}
    }

    public void previewURL(URL anUrl) {
	if (FileView_Main.isPreviewableUrl(anUrl)) {
	    fMain.getPreview().setPreviewImage(new ImageIcon(anUrl));
	}
    }

    /** Lets the user choose the file to send. */
    public void selectDocument(Document2 aSource) {
	fMain.reapplyPath();
    }

    @org.jdesktop.application.Action
    public void choose() {
	SwingUtilities.invokeLater(new FileSelectTask(this, Document2.RUN));
    }

    @org.jdesktop.application.Action
    public Task send() {
	MPDApplication app = MPDApplication.getApp();
	if (fMain.getFile() != null) {
	    return app.createFileTask(this, MessageFormat.format(getFilePattern(), fMain.getFile().getName()), fMain.getFile(), "");
	}
	return app.createUrlTask(this, MessageFormat.format(getFilePattern(), fMain.getURL().toString()), fMain.getURL());
    }
}
