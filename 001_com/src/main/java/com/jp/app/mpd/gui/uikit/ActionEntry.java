/*
 * Wraps one optional key stroke as a ShortcutAction whose single listener forwards to the shared
 * ShortcutManager, and whose label is the text that toString returns for display.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

/**
 * <strong>ActionEntry</strong> is a global shortcut of one key stroke that
 * starts the shortcut flow of the program.
 */
@SuppressWarnings("all")
class ActionEntry implements ShortcutAction
{
	final ShortcutManager manager;
	protected final String name;
	protected final String label;
	protected final KeyStroke keyStroke;

	ActionEntry(ShortcutManager manager, String name, String label, KeyStroke keyStroke)
	{
		this.manager = manager;
		this.name = name;
		this.label = label;
		this.keyStroke = keyStroke;
	}

	public String getName()
	{
		return name;
	}

	public KeyStroke[] getKeyStrokes()
	{
		// A null key stroke gives an empty array instead of an array that holds null.
		return keyStroke != null ? new KeyStroke[] { keyStroke } : new KeyStroke[0];
	}

	public ActionListener[] getListeners()
	{
		// Each call builds a new listener, so two calls give two distinct objects that share one
		// manager.
		return new ActionListener[] { new ShortcutActionListener(manager) };
	}

	@Override
	public String toString()
	{
		return label;
	}
}
