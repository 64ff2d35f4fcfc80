/*
 * Toggle button drawn by one ToggleButtonUI instance shared across the class, with a ButtonBorder
 * painted beneath its content. Its font can be adjusted by a fixed style and a size delta, both
 * applied on top of whatever font is set.
 */
package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.ToggleButtonUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.plaf.FontUIResource;

/**
 * <strong>ToolToggleButton</strong> implements a tool toggle button with a
 * custom user interface and border.
 */
@SuppressWarnings("all")
public class ToolToggleButton extends JToggleButton
{
	/**
	 * Every updateUI installs this same delegate instance.
	 */
	private static final ToggleButtonUI uiDelegate;
	static
	{
		String[] a = new String[2];
		a[0] = ""
				.intern();
		a[1] = ""
				.intern();
		strings = a;
		uiDelegate = new ToggleButtonUI();
	}

	protected Color accentColor;
	protected int fontStyle = UNSET_VALUE;
	protected int fontSizeDelta = 0;

	public static final int UNSET_VALUE = -1;
	private static final String[] strings;

	public ToolToggleButton()
	{
	}

	public ToolToggleButton(Action action)
	{
		super(action);
	}

	public ToolToggleButton(String text)
	{
		this(text, null);
	}

	public ToolToggleButton(String text, Icon icon)
	{
		super(text, icon);
	}

	@Override
	public boolean isRolloverEnabled()
	{
		// Always on, so the model reports rollover, which ButtonBorder uses for its hover look.
		return true;
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		// The border is painted first, beneath the icon and text. paintBorder is left empty so
		// Swing does not draw the border a second time on top.
		super.paintBorder(g);
		super.paintComponent(g);
	}

	@Override
	protected void paintBorder(Graphics g)
	{}

	@Override
	public void updateUI()
	{
		setUI(uiDelegate);
		setBorder(new ButtonBorder());
		// Foreground and accent colors are looked up in ColorTheme by the two string table
		// entries.
		setForeground(ColorTheme.getColor(strings[1]));
		accentColor = ColorTheme.getColor(strings[0]);
		setMargin(new Insets(2, 8, 2, 8));
	}

	@Override
	public void setFont(Font font)
	{
		// Example: a 13-point font with the style unset and a delta of -2 becomes 11 points in its
		// own style. The result is wrapped as a FontUIResource, so a later look-and-feel install
		// can replace it like any UI-supplied font.
		if (fontStyle != UNSET_VALUE || fontSizeDelta != 0)
		{
			font = font.deriveFont(fontStyle != UNSET_VALUE ? fontStyle
			        : font.getStyle(), (float) (font.getSize() + fontSizeDelta));
			super.setFont(new FontUIResource(font));
		} else
			super.setFont(font);
	}

	public int getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(int style)
	{
		if (fontStyle != style)
		{
			fontStyle = style;
			// The new value takes effect on the next setFont call, so updateUI is rerun to
			// reinstall the delegate and its defaults.
			updateUI();
		}
	}

	public int getFontSizeDelta()
	{
		return fontSizeDelta;
	}

	public void setFontSizeDelta(int delta)
	{
		if (fontSizeDelta != delta)
		{
			// As with setFontStyle, the delta applies from the next setFont call.
			fontSizeDelta = delta;
			updateUI();
		}
	}
}
