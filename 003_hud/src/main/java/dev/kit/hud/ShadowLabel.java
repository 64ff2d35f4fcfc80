/*
 * Non-opaque label drawn by one shared OffsetShadowLabelUI, with dark gray text. Each UI update
 * sets the text color and stores a translucent white shadow color in fShadowColor.
 */
package dev.kit.hud;

import dev.gui.JLabelEx;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;

/* ShadowLabel.java: shadow 효과가 적용된 text를 가진 label
 **/
 
public class 
ShadowLabel
	extends JLabelEx
{
	protected Color fShadowColor; 

	static final Color foregroundColor=Color.DARK_GRAY;

	static final Color darkShadowColor=new Color(0,0,0,64);
	/**
	 * An alpha of 198 out of 255 makes this white mostly opaque.
	 */
	static final Color shadowColor=new Color(255,255,255,198);
	static final OffsetShadowLabelUI shadowLabelUI=new OffsetShadowLabelUI();
	
	static final long serialVersionUID = -4236276513574179792L;

public
	ShadowLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
	}

public
	ShadowLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
	}

public
	ShadowLabel(String text)
	{
		super(text);
	}

public
	ShadowLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
	}

public Dimension
	getPreferredSize()
	{
		// The preferred size grows by one pixel in each dimension, so a 40x15 label reports 41x16.
		Dimension ret = super.getPreferredSize();
		ret.width++;
		ret.height++;
		return ret;
	}
	
public
	ShadowLabel(Icon image)
	{
		super(image);
	}

public
	ShadowLabel()
	{
	}

public boolean
	isOpaque()
	{
		return false;
	}
	
public void 
	updateUI() 
	{
		// Every ShadowLabel shares this UI instance, and the theme color and shadow color are
		// reapplied on each look-and-feel change.
		setUI(shadowLabelUI);
		setForeground(foregroundColor);
		fShadowColor = shadowColor;
	}


}
