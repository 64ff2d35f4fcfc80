/*
 * Extends the shared options panel with a styled label and a text field for the FileView's file
 * pattern. onActivate and revert first run the base behaviour and then reload the field from the
 * view. apply writes the field back to the view before the base apply runs. Each of these methods
 * casts fActionView to FileView.
 */
package com.jp.app.mpd.gui.file;

import com.jp.app.mpd.gui.MPDActionView;
import com.jp.app.mpd.gui.MPDActionViewOptions;
import com.jp.app.mpd.gui.uikit.ColorTheme;

import dev.gui.JLabelEx;
import dev.gui.JTextFieldEx;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Options page of the file view with the file pattern field.
 */


public class FileView_Options extends MPDActionViewOptions {
    JLabelEx  lblFilePattern = new JLabelEx();
    JTextFieldEx edtFilePattern  = new JTextFieldEx();

    static final long serialVersionUID = 8204454988667563067L;

    /**
     * Entry 0 is the label's style key, and entry 1 is the label's text.
     */
    private static final String[] stringTable = {decodeString("".toCharArray()), decodeString("".toCharArray())};

    public FileView_Options(MPDActionView owner) {
	super(owner);
	try {
	    initComponents();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    public FileView_Options() {
	super();
	try {
	    initComponents();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    //Component initialization
    private void initComponents() {
	lblFilePattern.setFontStyle(ColorTheme.getStyle(stringTable[0]));
	lblFilePattern.setText(stringTable[1]);

	edtFilePattern.setEffectsEnabled(false);

	// The label and field occupy rows 9 and 10 of pnlOptions, and the field spans two columns.
	pnlOptions.add(lblFilePattern, new GridBagConstraints(0, 9, 1, 1, 0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,       new Insets(5, 10, 0, 0), 0, 0));
	pnlOptions.add(edtFilePattern,  new GridBagConstraints(0, 10, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    }

    @Override
    public void apply(){
	FileView view = (FileView)fActionView;
	view.setFilePattern(edtFilePattern.getText());
	// The pattern is stored on the view before the base options are applied.
	super.apply ();
    }

    @Override
    public void onActivate(){
	super.onActivate();
	loadPattern();
    }

    protected void loadPattern(){
	FileView view = (FileView)fActionView;
	edtFilePattern.setText(view.getFilePattern());
    }

    @Override
    public void revert (){
	// The base revert runs first, then the field is reloaded so it shows the view's current
	// pattern.
	super.revert ();
	loadPattern();
    }


    // Decodes an XOR-obfuscated string constant.
    private static String decodeString(char[] c) {
        int j = c.length;
        int i = 0;
        while (i < j) {
            // Uses its own five-value key cycle, indexed by position modulo 5.
            c[i] ^= ((i % 5 == 0) ? 31 : (i % 5 == 1) ? 108 : (i % 5 == 2) ? 85 : (i % 5 == 3) ? 46 : 38);
            ++i;
        }
        return new String(c).intern();
    }

}
