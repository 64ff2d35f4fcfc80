/*
 * Lays out the program's settings in a two-column GridBag, one row per control with an optional
 * label, and ends with a Back button that returns to the topics. onActivated copies each value
 * from the application into its control while fLoading is set. The listeners, which push every
 * change to the matching application setter, ignore those programmatic updates. Check boxes and
 * combo boxes report at once, text fields on Enter, and the display spinner through its change
 * listener.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.uikit.ColorTheme;
import com.jp.app.mpd.gui.uikit.ShortcutAction;
import com.jp.app.mpd.gui.uikit.UIButton;

import dev.gui.JTextFieldEx;
import dev.kit.hud.Side;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The system options page that the options' system topic opens: each of the
 * program's settings as its getter reads it when the page is shown, handed to
 * its setter as soon as it is changed (text fields on Enter).
 */
public class OptionsView_System extends MPDView implements ActionListener, ChangeListener
{
	protected final OptionsView fOptionsView;
	protected JTextFieldEx edtTheme = new JTextFieldEx();
	protected JSpinner spnDisplay = new JSpinner();
	protected JCheckBox chkSounds = new JCheckBox("Sounds");
	protected JCheckBox chkTrayIcon = new JCheckBox("Tray icon");
	protected JCheckBox chkTrayNotify = new JCheckBox("Tray notifications");
	protected JCheckBox chkCloseToTray = new JCheckBox("Close to the tray");
	protected JCheckBox chkClipboard = new JCheckBox("Watch the clipboard");
	protected JCheckBox chkAutoCheck = new JCheckBox("Check for updates");
	protected JCheckBox chkBeta = new JCheckBox("Beta versions");
	protected JTextFieldEx edtLanguage = new JTextFieldEx();
	protected JCheckBox chkDebugLog = new JCheckBox("Debug log");
	protected JCheckBox chkKiosk = new JCheckBox("Kiosk");
	protected JComboBox cboShortcut = new JComboBox();
	protected JComboBox cboHudPosition = new JComboBox(Side.values());
	protected JComboBox cboAvatar = new JComboBox();
	protected UIButton btnBack = new UIButton();
	/**
	 * True only while onActivated fills the controls; both listeners return early then, so loading
	 * writes no values back.
	 */
	protected boolean fLoading;
	/**
	 * Next free grid row; each addRow takes one, and the Back button gets the row after the last.
	 */
	protected int fRow;

	static final long serialVersionUID = 1L;

	public OptionsView_System(OptionsView owner)
	{	super("system");
		fOptionsView = owner;
		setLayout(new GridBagLayout());
		setBackground(ColorTheme.getColor("Panel.background"));
		setFillBackground(true);
		btnBack.setText("Back");
		addRow("Theme", edtTheme);
		addRow("Display", spnDisplay);
		addRow(null, chkSounds);
		addRow(null, chkTrayIcon);
		addRow(null, chkTrayNotify);
		addRow(null, chkCloseToTray);
		addRow(null, chkClipboard);
		addRow(null, chkAutoCheck);
		addRow(null, chkBeta);
		addRow("Language", edtLanguage);
		addRow(null, chkDebugLog);
		addRow(null, chkKiosk);
		addRow("Shortcut", cboShortcut);
		addRow("Drop zone", cboHudPosition);
		addRow("Avatar", cboAvatar);
		// Back sits in column 1 of the row after the last field, and its vertical weight of 1.0
		// takes the spare height, which keeps the rows above at the top.
		add(btnBack, new GridBagConstraints(1, fRow, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		btnBack.addActionListener(this);
		// A spinner fires change events, not action events, so none of addRow's listener checks
		// applies to it and it is hooked up here.
		spnDisplay.addChangeListener(this);
	}

	protected void addRow(String label, JComponent field)
	{	if(label != null)
		{	add(new JLabel(label), new GridBagConstraints(0, fRow, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 0, 5), 0, 0));
		}
		// Labelled rows put the field in column 1. Unlabelled ones start at column 0 and span both
		// columns with a 10 pixel left inset; for example, chkSounds covers columns 0 and 1 of its
		// row.
		add(field, new GridBagConstraints(label != null ? 1 : 0, fRow++, label != null ? 1 : 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, label != null ? 0 : 10, 0, 10), 0, 0));
		// Made non-opaque so the panel's own filled background shows through.
		field.setOpaque(false);
		// Check boxes match AbstractButton, text fields fire on Enter, and combo boxes fire on
		// each selection; the spinner matches none of these.
		if(field instanceof AbstractButton) ((AbstractButton)field).addActionListener(this);
		if(field instanceof JTextFieldEx) ((JTextFieldEx)field).addActionListener(this);
		if(field instanceof JComboBox) ((JComboBox)field).addActionListener(this);
	}

	@Override
	public void onActivated()
	{	MPDApplication app = MPDApplication.getApp();
		fLoading = true;
		edtTheme.setText(app.getTheme());
		spnDisplay.setValue(app.getDisplay());
		chkSounds.setSelected(app.isSounds());
		chkTrayIcon.setSelected(app.isTrayIcon());
		chkTrayNotify.setSelected(app.isTrayNotify());
		chkCloseToTray.setSelected(app.isCloseToTray());
		chkClipboard.setSelected(app.isClipboardWatch());
		chkAutoCheck.setSelected(app.isAutoCheck());
		chkBeta.setSelected(app.isBeta());
		edtLanguage.setText(app.getLanguage());
		chkDebugLog.setSelected(app.isDebugLog());
		chkKiosk.setSelected(app.isKiosk());
		// The shortcut list is rebuilt on every showing, with a leading null entry as a choice,
		// before the current shortcut is selected.
		cboShortcut.removeAllItems();
		cboShortcut.addItem(null);
		for(ShortcutAction shortcut : app.getAvailableShortcuts())
		{	cboShortcut.addItem(shortcut);
		}
		cboShortcut.setSelectedItem(app.getShortcut());
		cboHudPosition.setSelectedItem(app.getHudPosition());
		cboAvatar.removeAllItems();
		cboAvatar.addItem(null);
		File[] avatars = app.listAvatars();
		// A null array from listAvatars leaves only the null entry.
		for(int i = 0; avatars != null && i < avatars.length; i++)
		{	cboAvatar.addItem(avatars[i]);
		}
		cboAvatar.setSelectedItem(app.getAvatarFile());
		fLoading = false;
	}

	/**
	 * The spinner's value is read as a Number and narrowed to int before setDisplay.
	 */
	public void stateChanged(ChangeEvent e)
	{	if(!fLoading) MPDApplication.getApp().setDisplay(((Number)spnDisplay.getValue()).intValue());
	}

	public void actionPerformed(ActionEvent e)
	{	MPDApplication app = MPDApplication.getApp();
		Object source = e.getSource();
		// The guard comes before any dispatch, so rebuilding and selecting in the combo boxes
		// during onActivated, which fires action events, changes no setting.
		if(fLoading) return;
		if(source == btnBack) fOptionsView.showMain();
		else if(source == edtTheme) app.setTheme(edtTheme.getText());
		else if(source == chkSounds) app.setSounds(chkSounds.isSelected());
		else if(source == chkTrayIcon) app.setTrayIcon(chkTrayIcon.isSelected());
		else if(source == chkTrayNotify) app.setTrayNotify(chkTrayNotify.isSelected());
		else if(source == chkCloseToTray) app.setCloseToTray(chkCloseToTray.isSelected());
		else if(source == chkClipboard) app.setClipboardWatch(chkClipboard.isSelected());
		else if(source == chkAutoCheck) app.setAutoCheck(chkAutoCheck.isSelected());
		else if(source == chkBeta) app.setBeta(chkBeta.isSelected());
		else if(source == edtLanguage) app.setLanguage(edtLanguage.getText());
		else if(source == chkDebugLog) app.setDebugLog(chkDebugLog.isSelected());
		else if(source == chkKiosk) app.setKiosk(chkKiosk.isSelected());
		else if(source == cboShortcut) app.setShortcut((ShortcutAction)cboShortcut.getSelectedItem());
		else if(source == cboHudPosition) app.setHudPosition((Side)cboHudPosition.getSelectedItem());
		else if(source == cboAvatar) app.setAvatarFile((File)cboAvatar.getSelectedItem());
	}
}
