/*
 * Pairs a path text field with a button that opens a FileChooserDialog and writes the chosen file
 * into the field. The field's document is the only store of the path, and every document event
 * becomes a "path" property change. fPath keeps just the last value fired, so each event can carry
 * the old value. setPath, typing and choosing all pass through the document, so each one fires the
 * event.
 */
package dev.gui.field;

import dev.gui.ExtensionFileFilter;
import dev.gui.FileChooserDialog;
import dev.gui.JTextFieldEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * A path field with a button that opens a file chooser. Fires a
 * <code>"path"</code> property change whenever the path changes.
 */
public class FileChooserField extends JPanel implements ActionListener, DocumentListener {
	public static final String PATH_PROPERTY = "path";

	protected JTextFieldEx fTextField = new JTextFieldEx();
	protected AbstractButton fChooserButton;
	protected boolean fNativeChooser;
	protected FileFilter[] fFileFilters = new FileFilter[0];
	/**
	 * This is the path last reported in a property change, and it is null while the field is
	 * empty.
	 */
	protected String fPath;
	static final long serialVersionUID = 1L;

	public FileChooserField() {
		super(new BorderLayout());
		add(fTextField, BorderLayout.CENTER);
		fTextField.getDocument().addDocumentListener(this);
		// Goes through setChooserButton so the default button is wired the same way as any later
		// replacement.
		setChooserButton(new JButton("..."));
	}

	public JTextField getTextField() {
		return fTextField;
	}

	public void requestFocus() {
		fTextField.requestFocus();
	}

	public boolean requestFocusInWindow() {
		return fTextField.requestFocusInWindow();
	}

	public void setChooserButton(AbstractButton button) {
		// Unhooks and removes the previous button, so only one button listens and occupies the
		// east slot.
		if (fChooserButton != null) {
			fChooserButton.removeActionListener(this);
			remove(fChooserButton);
		}
		fChooserButton = button;
		button.addActionListener(this);
		add(button, BorderLayout.EAST);
		revalidate();
	}

	public void setNativeChooser(boolean value) {
		fNativeChooser = value;
	}

	/**
	 * @param filters rows of {description, extensions}
	 */
	public void setFileFilters(String[][] filters) {
		// Each row needs the description at index 0 and the extensions at index 1; a shorter row
		// throws ArrayIndexOutOfBoundsException.
		fFileFilters = new FileFilter[filters.length];
		for (int i = 0; i < filters.length; i++) {
			fFileFilters[i] = new ExtensionFileFilter(filters[i][0], filters[i][1]);
		}
	}

	public String getPath() {
		String s = fTextField.getText();
		// An empty field reads as null, so setPath("") and setPath(null) both make this return
		// null.
		return (s == null || s.length() == 0) ? null : s;
	}

	public void setPath(String path) {
		fTextField.setText(path);
	}

	public void setFile(File file) {
		setPath(file != null ? file.getAbsolutePath() : null);
	}

	/**
	 * Lets the user choose a file.
	 * @param path the path to start with, or <code>null</code>
	 * @return the chosen path, or <code>null</code> if cancelled
	 */
	public String choosePath(String path) {
		FileChooserDialog dialog = new FileChooserDialog(fFileFilters);
		dialog.setOwner(SwingUtilities.getWindowAncestor(this));
		dialog.setOptions(fNativeChooser ? FileChooserDialog.NATIVE : 0);
		File f = dialog.showOpenDialog(path != null ? new File(path) : null);
		return (f != null) ? f.getAbsolutePath() : null;
	}

	public void actionPerformed(ActionEvent e) {
		// The current path is the starting location. A cancelled dialog returns null and leaves
		// the field unchanged.
		String s = choosePath(getPath());
		if (s != null) {
			setPath(s);
		}
	}

	protected void pathChanged() {
		String old = fPath;
		fPath = getPath();
		// No event fires when old and new are equal non-null strings. With an AbstractDocument,
		// setText replaces the text as a remove and then an insert, so changing "a" to "b" fires
		// "a"→null and then null→"b".
		firePropertyChange(PATH_PROPERTY, old, fPath);
	}

	public void insertUpdate(DocumentEvent e) {
		pathChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		pathChanged();
	}

	public void changedUpdate(DocumentEvent e) {
		pathChanged();
	}
}
