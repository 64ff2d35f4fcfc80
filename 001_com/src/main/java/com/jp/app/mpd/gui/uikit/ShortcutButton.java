/*
 * Button whose tool tip text is a MessageFormat pattern, filled in with the application name and,
 * when a mnemonic is set, its Alt shortcut.
 */
package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * <strong>ShortcutButton</strong> is a button whose tool tip shows its
 * mnemonic keyboard shortcut.
 */
@SuppressWarnings("all")
class ShortcutButton extends UIButton
{
	final ButtonController controller;

	ShortcutButton(ButtonController controller, Action action)
	{
		super(action);
		this.controller = controller;
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		setMargin(new Insets(2, 2, 2, 2));
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		// With no mnemonic, null is passed to formatKeyStroke; a null result becomes an empty
		// string, and any other result gets a leading space.
		String _shortcut = DesktopIntegration.formatKeyStroke(getMnemonic() != 0 ? KeyStroke.getKeyStroke(
		        getMnemonic(), InputEvent.ALT_DOWN_MASK) : null);
				_shortcut = _shortcut == null ? "" : " " + _shortcut;
		String _text = super.getToolTipText();
		// In the pattern, {0} is the application name and {1} the shortcut, and apostrophes follow
		// MessageFormat quoting rules. A null tip is returned unchanged.
		return _text != null ? new MessageFormat(_text).format(new Object[]
		        {
		        MPDApplication.getApp().getAppName(), _shortcut }) : _text;
	}
}
