/*
 * Builds the file view's main page: a path field with a chooser button, a preview area and an
 * actions pane. Edits to the path reach propertyChange, which calls setSource to turn the text
 * into either a readable File or a URL, refreshes the preview widget, and tells the owning
 * FileView that the source changed. setSource also arms a delayed invoker. Its events come back to
 * actionPerformed, which asks the FileView to build a preview, retrying while the view is busy.
 * fFile and fURL are shared by these methods, and after setSource at most one of them is non-null.
 */
package com.jp.app.mpd.gui.file;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.ActionsPane;
import com.jp.app.mpd.gui.uikit.BasicView;
import com.jp.app.mpd.gui.uikit.UIButton;
import com.jp.app.mpd.gui.uikit.ColorTheme;

import dev.gui.DelayedInvoker;
import dev.gui.DividerLabel;
import dev.gui.ExtensionFileFilter;
import dev.gui.JTextFieldEx;
import dev.gui.field.FileChooserField;
import dev.kit.hud.GradientLineBorder;
import dev.kit.hud.TransparentPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.application.ActionGroup;
import org.jdesktop.application.ActionPopupMenu;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationPlatform;
import org.jdesktop.application.Updatable;

/**
 * Main page of the file view: a path field with a preview of the chosen file.
 */

public class FileView_Main extends BasicView implements Updatable, PropertyChangeListener, ActionListener {
    protected FileView       fFileView;
    protected TransparentPane    pnlImage        = new TransparentPane();
    GridBagLayout              mainLayout      = new GridBagLayout();
    ButtonGroup                bgrpImageType   = new ButtonGroup();
    ActionsPane                pnlButtons      = new ActionsPane();
    GridBagLayout              imageLayout     = new GridBagLayout();
    FilePreview                fFilePreview    = new FilePreview(this);
    /**
     * Rows of two strings. Row 0's second entry supplies the extensions for imageFilter, and
     * onActivate hands the whole table to the chooser as its filters.
     */
    protected static final String[][] filterTable = {{decodeString(toXorChars("")), decodeString(toXorChars(""))},
									     {decodeString(toXorChars("")), decodeString(toXorChars(""))},
									     {decodeString(toXorChars("")), decodeString(toXorChars(""))},
									     {decodeString(toXorChars("")), decodeString(toXorChars(""))}};
    /**
     * The field's chooser starts without an initial path when FileView reports the current one as
     * ignored.
     */
    FileChooserField            edtFile         = new PathChooserField(this);
    protected File             fFile;
    protected URL              fURL;
    static final FileFilter      imageFilter     = new ExtensionFileFilter("", filterTable[0][1]);
    /**
     * Its events return to actionPerformed, which recognises them by source. setSource schedules
     * it, and removeNotify stops it.
     */
    protected DelayedInvoker     fShowPreviewInvoker = new DelayedInvoker(1000, this);
    DividerLabel               lblDivider      = new DividerLabel();

    static final long serialVersionUID = 3870804886242437592L;

    private static final String[] stringTable = {decodeString(toXorChars("")), decodeString(toXorChars("")),
	decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
	decodeString(toXorChars("")), decodeString(toXorChars("")),
	decodeString(toXorChars("")), decodeString(toXorChars(""))};


    public FileView_Main() {
	this(null);
    }

    public FileView_Main(FileView owner) {
	// The view key is the owner's key followed by stringTable[3], or stringTable[3] alone when
	// there is no owner.
	super((owner != null ? owner.getViewKey() : "") + stringTable[3]);
	fFileView = owner;
	try {
	    initLayout();
	    // Without an owner only the layout is built, because the actions and the popup menu both
	    // come from the FileView.
	    if (owner == null) return;
	    pnlButtons.setActions(fFileView.getActions());
	    pnlButtons.setDefaultAction(fFileView.getDefaultAction());
	    setAction(pnlButtons.getDefaultAction());

	    // The preview's popup menu holds a single action, looked up by name in the FileView's
	    // action map.
	    ActionGroup group = new ActionGroup(new Action[]{Application.getInstance().getContext()
		    .getActionMap(fFileView).get(stringTable[2])});
	    fFilePreview.setComponentPopupMenu(new ActionPopupMenu(group));
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    public FileView getFileView() {
	return fFileView;
    }

    private void initLayout() throws Exception {
	setLayout(mainLayout);

	pnlImage.setRadius(4);
        pnlImage.setLayout(imageLayout);
	pnlImage.setBorder(new GradientLineBorder(ColorTheme.getColor(stringTable[5]), 4, 1, true));
	pnlImage.setFillBackground(true);
	pnlImage.setBackground(ColorTheme.getColor(stringTable[8]));

	// Property changes of the field drive propertyChange and, through it, setSource.
	edtFile.addPropertyChangeListener(this);
	edtFile.setOpaque(false);
	((JTextFieldEx)edtFile.getTextField()).setBorder(null);
	((JTextFieldEx)edtFile.getTextField()).setHint(stringTable[7]);
	((JTextFieldEx)edtFile.getTextField()).setEffectsEnabled(false);
	UIButton btn = new UIButton();
	edtFile.setChooserButton(btn);
	btn.setFlat(true);
	btn.setIcon(MPDApplication.getResourceIcon(FileView_Main.class, stringTable[6]));
	btn.setEnabled(true);
	btn.setText(null);
	btn.setMargin(new Insets(3, 2, 3, 2));
	btn.setToolTipText(stringTable[4]);

	// The image panel fills row 0 and takes all spare space, while the buttons sit at row 4 and
	// stretch only horizontally. Inside the image panel the field is at row 0, the divider at row
	// 2 and the preview at row 3, which grows.
	add(pnlImage,    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
	add(pnlButtons,  new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,       new Insets(10, 10, 10, 10), 0, 0));
	pnlImage.add(fFilePreview,  new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 2, 0));
	pnlImage.add(edtFile,       new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0));
	pnlImage .add(lblDivider,   new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, 0));
    }

    @Override
    public JComponent getComponent() {
	return this;
    }

    @Override
    public void onActivate() {
	if (pnlButtons.getDefaultAction() != null) {
	    pnlButtons.setActions(pnlButtons.getActions());
	}

	edtFile.requestFocusInWindow();

	// On macOS the native chooser is used, and the method returns while FileView.tasksFile is
	// zero. Otherwise the Swing chooser is used with filterTable as its filters.
	if (MPDApplication.getApp().getApplicationPlatform().getType() == ApplicationPlatform.Type.MACOSX){
	    edtFile.setNativeChooser(true);
	    if (FileView.tasksFile == 0) return;
	}

	edtFile.setNativeChooser(false);
	edtFile.setFileFilters(filterTable);
    }

    public Action getAction(){
	return pnlButtons.getDefaultAction();
    }

    public void setAction(Action value){
	pnlButtons.setDefaultAction(value);
    }

    public File getFile(){
	return fFile;
    }

    public URL getURL() {
	return fURL;
    }

    /**
     * A URL counts without any check, but a file must still be readable at the time of the call.
     */
    public boolean hasSource() {
	return getURL() != null || getFile() != null && getFile().canRead();
    }

    protected ImageIcon getPreviewIcon(){
	return fFilePreview.getPreviewImage();
    }

    public void setFile(File aValue){
	edtFile.setFile(aValue);
    }

    public void setPath(String aPath){
	edtFile.setPath(aPath);
    }

    public FilePreview getPreview(){
	return fFilePreview;
    }

    public void choosePath(){
	// A null result from the chooser leaves the path as it was. Setting a new path goes through
	// the field's property change and so reaches setSource.
	String s = edtFile.choosePath(edtFile.getPath());
	if (s != null){
	    edtFile.setPath(s);
	}
    }

    public void update(){
	pnlButtons.update();
    }

    public Preferences getPreferences(){
	return fFileView.getPreferences();
    }

    public boolean isReadableFile(File aFile){
	return aFile.canRead() && !aFile.isDirectory();
    }

    /**
     * Any exception gives false. For example, "/tmp/a.png" has no protocol, so new URL throws.
     */
    public boolean isUrl(String aUrl){
	try{
	    new URL(aUrl);
	    return true;
	} catch (Exception e){
	    return false;
	}
    }

    public static boolean isPreviewable(File aFile){
	return aFile != null
	    && aFile.canRead()
	    && !aFile.isDirectory()
	    && imageFilter.accept(aFile);
    }

    public static boolean isPreviewableUrl(URL anUrl) {
	// Only the URL's file part is tested by imageFilter, and nothing is fetched.
	return anUrl != null ? imageFilter.accept(new File(anUrl.getFile())) : false;
    }

    @Override
    public void requestFocus(){
	edtFile.requestFocus();
    }

    /**
     * The argument is ignored, and the field is always cleared.
     */
    public void clearPathField(String aPath){
	edtFile.setPath(null);
    }

    public void clearSelection(){
	edtFile.setPath(null);
	edtFile.requestFocusInWindow();
    }

    @Override
    public void removeNotify() {
	// Stops a pending preview so that it cannot fire after the component is detached.
	fShowPreviewInvoker.stop();

	super.removeNotify();
    }

    // --- internal methods ---
    protected void setSource(String s){
	// A string that parses as a URL whose protocol matches stringTable[0] (ignoring case) is
	// turned into a File through a URI. Any other URL is kept as fURL. A string that fails either
	// step, such as "/tmp/a.png", is tried directly as a File, and directories or unreadable files
	// are dropped.
	if (s != null) {

	    // Cancels any preview still queued for the previous source before the fields are replaced.
	    fShowPreviewInvoker.stop();

	    fFile = null;
	    fURL = null;

	    try {
		fURL = new URL(s);
		if (stringTable[0].equalsIgnoreCase(fURL.getProtocol())) {
		    fURL = null;
		    File f = new File(new URI(s));
		    if (!f.isDirectory() && f.canRead()) {
			fFile = f;
		    }
		}
	    } catch (Exception e) {
		fURL = null;
		File f = new File(s);
		if (!f.isDirectory() && f.canRead()) {
		    fFile = f;
		}
	    }
	    // Only a usable source arms the timer. When FileView.tasksFile is nonzero, the timer is
	    // stopped again and both fields are cleared.
	    if (fFile != null || fURL != null) {
		// just enable timer
		fShowPreviewInvoker.schedule();
		if (FileView.tasksFile != 0){
		    fShowPreviewInvoker.stop();
		    fFile = null;
		    fURL = null;
		}
	    }
	} else {
	    fShowPreviewInvoker.stop();

	    fFile = null;
	    fURL = null;
	}

	// The owner is notified on every call, including a null path, and only after fFile and fURL
	// are settled.
	fFileView.sourceChanged();
    }

    public void propertyChange(PropertyChangeEvent aE){
	int ir = FileView.tasksFile ;
	if (aE.getSource() == edtFile) {
	    // Only the property named stringTable[1] is handled. A file is shown first, and while
	    // FileView.tasksFile is zero the method returns there. Otherwise it goes on to the URL and
	    // finally clears the preview.
	    if (stringTable[1].equals(aE.getPropertyName())) {
		setSource(edtFile.getPath());
		if (getFile() != null) {
		    fFilePreview.showFile(getFile());
		    if (ir == 0) return;
		}
		if (getURL() != null) {
		    fFilePreview.showURL(getURL());
		    if (ir == 0) return;
		}
		fFilePreview.clearPreview();
	    }
	}
    }

    public boolean isImageSource(){
	boolean result = false;
	// A file takes precedence. While FileView.tasksFile is zero, the URL is never consulted when a
	// file is set.
	if (getFile() != null) {
	    result = isPreviewable(getFile());
	    if (FileView.tasksFile == 0) return result;
	}
	if (getURL() != null) {
	    result = isPreviewableUrl(getURL());
	}
	return result;
    }

    public void actionPerformed(ActionEvent aE){
	int ir = FileView.tasksFile ;
	if (aE.getSource() == fShowPreviewInvoker) {
		// When the FileView is busy, the invoker is scheduled again so the preview is retried
		// later. When neither a file nor a URL is set, nothing is rescheduled.
		if (!fFileView.isBusy()) {
		    if (getFile() != null) {
			fFileView.previewFile(getFile());
			if (ir == 0) return;
		    }
		    if (getURL() == null) return;
		    fFileView.previewURL(getURL());
		    if (ir == 0) return;
		}
		fShowPreviewInvoker.schedule();
	}
    }

    // Single-character strings get an extra XOR step before decoding.
    private static char[] toXorChars(String s) {
	// The loop body runs once. Arrays of length 0 or of length 2 or more are returned unchanged,
	// and a single character is XORed with 45 in place.
	char[] ch = s.toCharArray();
	int length;
	do {
	    length = ch.length;
	    if (length >= 2 || length == 0) {
		return ch;
	    }
	} while (length == 0);
	ch[0] ^= 45;
	return ch;
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decodeString(char[] c) {
	// Each character is XORed in place with a key that cycles over five values by index modulo 5.
	// For example, index 7 gives 7 % 5 = 2, so the key is 112. The result is interned.
	int j = c.length;
	int i = 0;
	while (i < j) {
	    c[i] ^= ((i % 5 == 0) ? 23 : (i % 5 == 1) ? 94 : (i % 5 == 2) ? 112 : (i % 5 == 3) ? 38 : 45);
	    ++i;
	}
	return new String(c).intern();
    }
}
