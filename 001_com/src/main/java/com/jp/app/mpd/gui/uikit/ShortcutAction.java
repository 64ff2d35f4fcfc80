package com.jp.app.mpd.gui.uikit;

import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

/**
 * <strong>ShortcutAction</strong> is a selectable global shortcut (the
 * shortcut that the desktop integration and the application offer and keep):
 * the key strokes it registers, each with its listener, and the name under
 * which the choice is saved.
 */
public interface ShortcutAction
{
	/**
	 * Returns the name under which the shortcut is chosen and saved.
	 */
	String getName();

	/**
	 * The key strokes to register; the listener at the same index handles each one.
	 */
	KeyStroke[] getKeyStrokes();

	/**
	 * Returns the listeners, one for each key stroke, in the same order.
	 */
	ActionListener[] getListeners();
}
