/*
 * Places the owner's content component as a strip across the top of a HUD root pane and fits the
 * menu bar and content pane below it, with the resize grip in the lower-right corner.
 * layoutContainer moves a running y offset down, so each later piece depends on those placed
 * before it, and the size methods add the strip to JRootPane's own result.
 */
package dev.kit.hud;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JRootPane;

/**
 * Layout manager for the HUD root pane. It moves around 
 * all other elements to make space for the title bar.
 * 
 */
public class HudRootLayout extends HudRootPane.BaseLayout {
	final HudRootPane owner;

	protected HudRootLayout(HudRootPane owner) {
		// BaseLayout is an inner class, so its constructor must be bound to an enclosing root pane
		// with this qualified call.
		owner.super();
		this.owner = owner;
	}

	/**
	 * Move all other components around to make space for our title bar.
	 * 
	 * @see java.awt.LayoutManager#layoutContainer(Container)
	 */
	@Override
	public void layoutContainer(final Container c) {
		// Only the width and height of the bounds are used. With insets of 1, a 200x100 pane and a
		// 20 pixel strip, the layered pane gets (1,1,198,98), the strip (1,1,198,20) and the glass
		// pane (1,21,198,78).
		Rectangle b = c.getBounds();
        Insets insets = owner.getInsets();
        int nextY = insets.top;
        int w = b.width  - insets.right - insets.left;
        int h = b.height - insets.top - insets.bottom;
        int x = insets.left;
        
        if( owner.getLayeredPane() != null ) {
            owner.getLayeredPane().setBounds( x, nextY, w, h);
        }
        
        if( owner.content != null && owner.content.isVisible() ) {
            Dimension size = owner.content.getPreferredSize();
            owner.content.setBounds(x, nextY , w, size.height);
            nextY += size.height;
        }
        
        if( owner.getGlassPane() != null ) {
            owner.getGlassPane().setBounds(x, nextY, w, h - ( nextY - insets.top ) );
        }
        
        // The menu bar and content pane are placed in layered pane coordinates, hence the x of 0
        // and the subtracted top inset; with no menu bar, the content pane gets (0,20,198,78).
        if( owner.getJMenuBar() != null && owner.getJMenuBar().isVisible() ) {
            Dimension mbd = owner.getJMenuBar().getPreferredSize();
            owner.getJMenuBar().setBounds(0, nextY - insets.top, w, mbd.height);
            nextY += mbd.height;
        }
        
        if( owner.resizeGrip != null && owner.resizeGrip.isVisible() ) {
        	Dimension size = owner.resizeGrip.getPreferredSize();
            owner.resizeGrip.setBounds( w - size.width, h - size.height, size.width, size.height );
        }
        
        if( owner.getContentPane() != null ) {
            owner.getContentPane().setBounds( 0, nextY - insets.top, w, h - ( nextY - insets.top ) );
        }
	}

	/**
	 * Add space for the title pane.
	 * 
	 * @see java.awt.LayoutManager#preferredLayoutSize(Container)
	 */
	@Override
	public Dimension preferredLayoutSize(Container c) {
		// A visible strip stacks on top of the base size: a 150x80 base and a 180x20 strip give
		// 180x100.
		Dimension size = super.preferredLayoutSize(c);

		if (owner.content != null && owner.content.isVisible()) {
			Dimension cd = owner.content.getPreferredSize();
			size.height += cd.height;
			size.width = Math.max(size.width, cd.width);
		}
		
		return size;
	}

	/**
	 * Report minimum size.
	 * 
	 * @see java.awt.LayoutManager#minimumLayoutSize(Container)
	 */
	@Override
	public Dimension minimumLayoutSize(Container c) {
		Dimension size = super.minimumLayoutSize(c);

		if (owner.content != null && owner.content.isVisible()) {
			Dimension cs = owner.content.getMinimumSize();
			size.height += cs.height;
			size.width = Math.max(size.width, cs.width);
		}
		
		return size;
	}
}
