/*
 * Password field drawn as a themed rounded box. updateUI installs a StyledPasswordFieldUI, the
 * theme colors and a gradient line border padded by one pixel vertically and two horizontally.
 * paintComponent fills the rounded background before the UI draws the text over it.
 */
package dev.kit.hud;

import dev.gui.JPasswordFieldEx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public 
class HUDPasswordField
	extends JPasswordFieldEx
{
	static final long serialVersionUID = 5523262100910216208L;

public void 
	updateUI() 
	{
		setUI(new StyledPasswordFieldUI());
		
		setForeground(HUDTheme.textForeground);
		setBackground(HUDTheme.textBackground);
		setSelectedTextColor(HUDTheme.selectedTextColor);
		setSelectionColor(HUDTheme.selectionColor);
		setCaretColor(Color.YELLOW);

		setBorder(new CompoundBorder(new GradientLineBorder(HUDTheme.borderColor, 3), new EmptyBorder(1,2,1,2)));
	}
	
/**
 * Reporting non-opaque stops Swing from filling the square bounds, so the corners outside the
 * rounded fill stay see-through.
 */
public boolean
	isOpaque()
	{
		return false;
	}
	
	protected void 
	paintComponent(Graphics g)
	{
		paintRoundedBackground(g);
		super.paintComponent(g);
	}
	
	protected void
	paintRoundedBackground(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);	
		g2.setColor(getBackground());
		// Width and height minus one keep the shape inside the bounds. An arc of 6 gives corners
		// of about 3 pixels radius.
		g2.fillRoundRect(0,0, getWidth()-1, getHeight()-1, 6, 6);
	}

}
