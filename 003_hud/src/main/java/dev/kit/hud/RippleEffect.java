/*
 * Animates a fading white ring around a point: start resets it, each timer tick reaches grow
 * through actionPerformed, and paintRipple draws the current ring into the Graphics it is given.
 */
package dev.kit.hud;

import dev.gui.DelayedInvoker;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RippleEffect implements ActionListener {
	protected Point center;
	protected int radius;
	protected Color color;
	protected Stroke stroke;
	protected DelayedInvoker timer;
	final HudHost owner;

	RippleEffect(HudHost owner) {
		this.owner = owner;
		this.stroke = new BasicStroke(4.0f);
		this.timer = new DelayedInvoker(30, this);
	}
	
	public void paintRipple(Graphics g) {
		if (color != null) {
			Graphics2D g2 = (Graphics2D) g;
			// The hints are saved and put back so painting after the ring keeps its own settings.
			Object antialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			Object rendering = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g2.setStroke(stroke);
			g2.setColor(color);
			
			g2.drawOval(
				center.x - radius, 
				center.y - radius,
				2*radius, 2*radius);
			
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, rendering);
		}
	}

	public void start(Point center) {
		this.center = center;
		// Calling start during a ripple restarts it from alpha 192 and radius 2.
		this.color = new Color(255, 255, 255, 192);
		this.radius = 2;
		timer.schedule();
	}
	
	public void stop() {
		timer.stop();
	}
	
	/**
	 * Fade and widen the ripple; once faded out, switch the host to the drop zone view.
	 */
	protected void grow() {
		// Alpha drops by 15 per tick: from 192 it reaches 12 after twelve ticks, when the radius
		// is 50, and the next tick ends the chain without rescheduling.
		int alpha = color.getAlpha() - 15;
		
		if (alpha < 0) {
			color = null;
			owner.manager.setState(ViewType.Dropzone);
			return;
		}
		
		this.color = new Color(255, 255, 255, alpha);
		this.radius += 4;
		// The region uses the new radius plus room for the 4-pixel stroke, so it also covers and
		// clears the previous, smaller ring.
		owner.canvas.repaint(
			center.x - radius - 2, 
			center.y - radius - 2,
			2*radius + 5, 2*radius + 5);
		timer.schedule();
	}


	public void actionPerformed(ActionEvent e) {
		grow();
	}

}
