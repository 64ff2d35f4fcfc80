package dev.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Painter that places its content at one side of the component (or centres it), vertically centred,
 * inside the component's insets.
 */
public abstract class AlignedRenderer extends Component implements Painter {

    /**
     * The LEFT bit is tested first, so a value with both bits set aligns left; a value with
     * neither bit set centres the content.
     */
    static final long serialVersionUID = 1L;

    /** Alignment bits: LEFT or RIGHT, otherwise centred. */
    public static final int LEFT = 2;
    public static final int RIGHT = 8;

    protected int alignment = RIGHT;
    /** Distance of the content from the side it is aligned to. */
    protected int inset;

    protected abstract void paintContent(Graphics g, Component c);

    public abstract int getContentWidth(Graphics g, Component c);

    public abstract int getContentHeight(Graphics g, Component c);

    /** Where the content is painted within the component. */
    public Rectangle getContentBounds(Graphics g, Component c) {
        int w = getContentWidth(g, c);
        int h = getContentHeight(g, c);
        // Components that are not JComponents are treated as having no insets.
        Insets insets = (c instanceof JComponent) ? ((JComponent) c).getInsets() : new Insets(0, 0, 0, 0);
        int x;
        if ((alignment & LEFT) != 0) {
            x = insets.left + inset;
        } else if ((alignment & RIGHT) != 0) {
            // Right edge minus the right inset, the gap and the content width; for example a width
            // of 100, right inset 2, gap 4 and content 20 give x = 74.
            x = c.getWidth() - insets.right - inset - w;
        } else {
            x = (c.getWidth() - w) / 2;
        }
        return new Rectangle(x, (c.getHeight() - h) / 2, w, h);
    }

    public void paint(Graphics g, Component c) {
        Rectangle r = getContentBounds(g, c);
        // The created graphics is clipped and translated to the content bounds, so paintContent
        // draws from 0,0 and cannot paint outside them.
        Graphics g2 = g.create(r.x, r.y, r.width, r.height);
        try {
            paintContent(g2, c);
        } finally {
            // Disposed in finally because the copy must be released even when paintContent throws.
            g2.dispose();
        }
    }
}
