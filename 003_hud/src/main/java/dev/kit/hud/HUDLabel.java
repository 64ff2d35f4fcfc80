/*
 * Transparent label that always paints through one shared ShadowLabelUI, using
 * HUDTheme.labelForeground as its text color.
 */
package dev.kit.hud;

import dev.gui.JLabelEx;

import javax.swing.Icon;

public
class HUDLabel
	extends JLabelEx
{
	static final ShadowLabelUI labelUI = new ShadowLabelUI();
	static final long serialVersionUID = -3929350473968279965L;

public
	HUDLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
	}

public
	HUDLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
	}

public
	HUDLabel(String text)
	{
		super(text);
	}

public
	HUDLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
	}

public
	HUDLabel(Icon image)
	{
		super(image);
	}

public
	HUDLabel()
	{
	}

public boolean
	isOpaque()
	{
		return false;
	}
	
/**
 * Swing also calls this on look-and-feel changes, so the shared UI and theme color are put back
 * instead of the default label UI.
 */
public void 
	updateUI() 
	{
		setUI(labelUI);
		setForeground(HUDTheme.labelForeground);
	}

}
