package dev.kit.hud;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Scroll pane which copies painting from style of the HUD theme.
 * 
 */
public class HudScrollPane extends JScrollPane {
	/**
	 * Default constructor.
	 */
	public HudScrollPane() {
		super();
	}
	
	/**
	 * Redirect colors to HUD theme.
	 * @see JScrollPane#updateUI()
	 */
	@Override						
	public void updateUI() {
		super.updateUI();
		
		setBackground(HUDTheme.panelBackground);
		setBorder(new CompoundBorder(
			new GradientLineBorder(HUDTheme.borderColor, 8), new EmptyBorder(4, 4, 4, 4)));
		getViewport().setOpaque(false);
	}
	
	/**
	 * Paint a rounded background.
	 * 
	 * @see javax.swing.JComponent#paintComponent(Graphics) 
	 */
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		
		g.setColor(getBackground());
		g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 16, 16);
		
		super.paintComponent(g);
	}
}
