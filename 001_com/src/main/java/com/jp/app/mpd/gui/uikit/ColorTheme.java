package com.jp.app.mpd.gui.uikit;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * <strong>ColorTheme</strong> gives the named colours and label styles of the
 * look and feel, with a neutral colour and the plain style for names it does
 * not know.
 */
public class ColorTheme
{
	public static Color getColor(String name)
	{
		Color _color = UIManager.getColor(name);
		// Names the look and feel does not define give gray, never null.
		return _color != null ? _color : Color.GRAY;
	}

	public static int getStyle(String name)
	{
		Object _style = UIManager.get(name);
		// Only an Integer value is taken as a style; anything else gives Font.PLAIN.
		return _style instanceof Integer ? (Integer) _style : Font.PLAIN;
	}
}
