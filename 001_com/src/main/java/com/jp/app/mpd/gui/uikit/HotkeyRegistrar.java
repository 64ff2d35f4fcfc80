package com.jp.app.mpd.gui.uikit;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * <strong>HotkeyRegistrar</strong>: the hook for system-wide hotkeys.
 * Plain stand-in: there is no OS-wide hook here, so the key strokes are
 * caught through the keyboard focus manager while the program has the focus,
 * and their listeners are run.
 */
public class HotkeyRegistrar implements KeyEventDispatcher
{
	protected final Map<KeyStroke, ActionListener> fHotkeys = new HashMap<KeyStroke, ActionListener>();

	public HotkeyRegistrar()
	{
		// Attached on construction; only dispose detaches it again.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
	}

	public synchronized void register(KeyStroke keyStroke, ActionListener listener)
	{
		fHotkeys.put(keyStroke, listener);
	}

	public synchronized void unregister(KeyStroke keyStroke)
	{
		fHotkeys.remove(keyStroke);
	}

	public void dispose()
	{
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		fHotkeys.clear();
	}

	public boolean dispatchKeyEvent(KeyEvent e)
	{
		// Press, release and typed events give different strokes, so only the kind that was
		// registered fires.
		KeyStroke _stroke = KeyStroke.getKeyStrokeForEvent(e);
		ActionListener _listener;
		// The map is read under the lock, but the listener runs outside it, so a slow listener
		// does not block register or unregister.
		synchronized (this)
		{
			_listener = fHotkeys.get(_stroke);
		}
		if (_listener != null)
			_listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, _stroke.toString()));
		// Returning false passes the event on to its normal target; hotkeys do not consume keys.
		return false;
	}
}
