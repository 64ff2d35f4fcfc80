package com.jp.app.mpd.gui.uikit;

/**
 * <strong>ValueListener</strong> is told of the values that a
 * {@link ListenerList} hands on.
 */
public interface ValueListener<T>
{
	/**
	 * list is the list that passed the value on, source the object that was given to it.
	 */
	void valueChanged(ListenerList<T> list, Object source, T value);
}
