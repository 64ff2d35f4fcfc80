/*
 * JButton whose look is rebuilt in updateUI from its fields: ShadowButtonUI, a ButtonBorder that
 * follows the flat flag, rollover enabled and no filled content area. The shadow colour is derived
 * from shadowEnabled and shadowOffset together, and setShadowOffset reapplies the enabled flag so
 * the colour stays in step with both.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JButton;

import org.jdesktop.application.ActionPopupMenu;

/**
 * <strong>UIButton</strong> is the program's button: a rounded
 * {@link ButtonBorder} and text drawn with a shadow by {@link ShadowButtonUI}.
 */
public class UIButton extends JButton
{
	Color fShadowColor;
	protected boolean shadowEnabled;
	protected int shadowOffset = 1;
	protected boolean flat;
	protected boolean pressOffsetPrevented;

	static final long serialVersionUID = 1L;

	public UIButton()
	{
		this(null);
	}

	public UIButton(Action action)
	{
		super(action);
		// Shadows start disabled, which sets a fully transparent shadow colour.
		setShadowEnabled(false);
	}

	@Override
	public void updateUI()
	{
		setUI(new ShadowButtonUI());
		// The border is built from the flat flag here, so setFlat has to call updateUI after it
		// stores the flag.
		setBorder(new ButtonBorder(flat));
		setRolloverEnabled(true);
		setOpaque(false);
		setContentAreaFilled(false);
	}

	public void setShadowEnabled(boolean enabled)
	{
		shadowEnabled = enabled;
		// Disabled gives alpha 0; enabled gives dark (alpha 64) for negative offsets and light
		// (alpha 198) for any other offset.
		fShadowColor = !enabled ? new Color(0, 0, 0, 0)
		        : shadowOffset < 0 ? new Color(0, 0, 0, 64) : new Color(255, 255, 255, 198);
		repaint();
	}

	public void setShadowOffset(int offset)
	{
		shadowOffset = offset;
		setShadowEnabled(shadowEnabled);
	}

	public void setFlat(boolean flat)
	{
		this.flat = flat;
		updateUI();
	}

	public void setBorderless(boolean borderless)
	{
		setBorderPainted(!borderless);
	}

	public boolean isPressOffsetPrevented()
	{
		return pressOffsetPrevented;
	}

	/**
	 * Shows the popup menu below the button.
	 */
	public void showPopupMenu(ActionPopupMenu menu)
	{
		// A y equal to the button's height puts the menu's top at the button's bottom edge.
		menu.show(this, 0, getHeight());
	}
}
