package com.jp.app.mpd.gui.uikit;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;

/**
 * <strong>DialButton</strong> is a key of the {@link DialPad}: a digit with
 * the letters of the key below it, drawn by {@link DialButtonUI}.
 */
public class DialButton extends JButton
{
	protected final String fSymbols;
	Font fSymbolsFont;
	/**
	 * White with alpha 198 of 255, so about 78% opaque.
	 */
	Color fShadowColor = new Color(255, 255, 255, 198);
	Color fSymbolsForeground = Color.GRAY;

	static final long serialVersionUID = 1L;

	public DialButton(String digit, String symbols)
	{
		super(digit);
		fSymbols = symbols;
	}

	@Override
	public void updateUI()
	{
		setUI(new DialButtonUI());
		setBorder(new ButtonBorder());
		// Recomputed on every UI change, 3 points below the button font: a 13-point font gives
		// 10-point letters.
		fSymbolsFont = getFont().deriveFont(getFont().getSize2D() - 3f);
	}

	public String getSymbols()
	{
		return fSymbols;
	}
}
