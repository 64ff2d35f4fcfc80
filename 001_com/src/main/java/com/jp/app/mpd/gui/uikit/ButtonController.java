package com.jp.app.mpd.gui.uikit;

/**
 * <strong>ButtonController</strong> owns a row of action buttons, one of
 * which runs the default action.
 */
public interface ButtonController
{
}
