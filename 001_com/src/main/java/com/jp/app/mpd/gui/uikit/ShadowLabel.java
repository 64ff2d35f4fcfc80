/*
 * Label that keeps shadow settings for ShadowLabelUI to read; setting the offset also chooses the
 * shadow colour, and the shadow size enlarges the preferred size.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * <strong>ShadowLabel</strong> is a label whose text is drawn with a shadow
 * by {@link ShadowLabelUI}.
 */
public class ShadowLabel extends JLabel
{
	Color fShadowColor = new Color(255, 255, 255, 198);
	protected int shadowOffset = 1;
	protected int shadowSize = 0;

	static final long serialVersionUID = 1L;

	public ShadowLabel()
	{
	}

	@Override
	public void updateUI()
	{
		setUI(new ShadowLabelUI());
	}

	public void setShadowOffset(int offset)
	{
		shadowOffset = offset;
		// A negative offset gives a dark translucent shadow (alpha 64), while zero or a positive
		// offset keeps the light one (alpha 198).
		fShadowColor = offset < 0 ? new Color(0, 0, 0, 64) : new Color(255, 255, 255, 198);
		repaint();
	}

	public void setShadowSize(int size)
	{
		shadowSize = size;
		revalidate();
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension _size = super.getPreferredSize();
		// Both sides grow by the shadow size; for example, 40x16 with size 2 becomes 42x18.
		_size.width += shadowSize;
		_size.height += shadowSize;
		return _size;
	}
}
