/*
 * Paints a small magnifying-glass icon whose color follows a button model's state, with an
 * optional triangle arrow to its right. paintIcon picks a color from the model and the enabled
 * flag. It then draws the handle, the filled lens and its outline, adds the arrow when set, and
 * restores the caller's rendering hints. The arrow flag also widens the reported icon width by
 * five pixels, so toggling it changes the space layouts reserve.
 */
package dev.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.ButtonModel;
import javax.swing.Icon;

public class MagnifierIcon implements Icon {

    /**
     * Edge length in pixels of the glass square; the lens and handle positions are computed from
     * it.
     */
    protected int size = 12;
    protected Color normalColor = Color.GRAY;
    protected Color rolloverColor = new Color(0x8080c8);
    protected Color armedColor = new Color(0x4040e1);
    protected Color fillColor = Color.WHITE;
    protected ButtonModel model;
    protected boolean arrow = false;
    /**
     * Starts false, so until setEnabled(true) is called the icon always paints in normalColor,
     * whatever the model's state.
     */
    protected boolean enabled = false;
    /**
     * Shared 2-pixel stroke used for both the handle and the lens outline.
     */
    public static final Stroke ringStroke = new BasicStroke(2.0f);
    
    
    /**
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * @return Returns the arrow.
     */
    public boolean isArrow() {
        return arrow;
    }
    /**
     * @param arrow The arrow to set.
     */
    public void setArrow(boolean arrow) {
        this.arrow = arrow;
    }
    /**
     * @return Returns the model.
     */
    public ButtonModel getModel() {
        return model;
    }
    /**
     * @param buttonModel The buttonModel to set.
     */
    public void setModel(ButtonModel buttonModel) {
        this.model = buttonModel;
    }
    /**
     * @return Returns the armedColor.
     */
    public Color getArmedColor() {
        return armedColor;
    }
    /**
     * @return Returns the rolloverColor.
     */
    public Color getRolloverColor() {
        return rolloverColor;
    }
    /**
     * @param rolloverColor The rolloverColor to set.
     */
    public void setRolloverColor(Color rolloverColor) {
        this.rolloverColor = rolloverColor;
    }
    /**
     * @param armedColor The armedColor to set.
     */
    public void setArmedColor(Color armedColor) {
        this.armedColor = armedColor;
    }
    
    /**
     * @param model
     */
    public MagnifierIcon(ButtonModel model) {
        super();
        this.model = model;
    }
    
    public MagnifierIcon() {
        super();
    }
    
    /**
     * @return Returns the fillColor.
     */
    public Color getFillColor() {
        return fillColor;
    }
    
    /**
     * @param fillColor The fillColor to set.
     */
    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }
    
    /**
     * @return Returns the normalColor.
     */
    public Color getNormalColor() {
        return normalColor;
    }
    
    /**
     * @param normalColor The normalColor to set.
     */
    public void setNormalColor(Color normalColor) {
        this.normalColor = normalColor;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Requires a Graphics2D; the three hints read here are put back at the end, leaving the
        // caller's graphics state as it was.
        Graphics2D g2 = (Graphics2D) g;
        Object hint = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        Object previousRenderingHint = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
        Object previousAntialiasingHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        int trueSize = size - 3;
        Color useColor = null;
        // Armed or pressed takes priority over rollover, and a missing model or disabled state
        // always uses the normal color.
        if (model == null || !isEnabled()) {
            useColor = getNormalColor();
        } else if (model.isArmed() || model.isPressed()) {
            useColor = getArmedColor();
        } else if (model.isRollover()) {
            useColor = getRolloverColor();
        } else
            useColor = getNormalColor();
        g2.setColor(useColor);
        g2.setStroke(ringStroke);
        // Handle runs from the lens center to the lower right: with size 12, trueSize is 9 and the
        // line goes from (x+5,y+5) to (x+10,y+10). It is drawn before the lens so the fill covers
        // its inner end.
        g2.drawLine(x + 1 + trueSize/2, y + 1 + trueSize/2, x + size - 2, y + size - 2);
            
        g2.setColor(getFillColor());
        // With size 12 the lens is an 8x8 circle at the icon's origin.
        g2.fillOval(x, y, trueSize - 1, trueSize - 1);
        g2.setColor(useColor);
        g2.drawOval(x, y, trueSize - 1, trueSize - 1);
        if (isArrow()) {
            // With size 12 and the arrow on, the width is 17, so the triangle has corners
            // (x+17,y+4), (x+10,y+4) and (x+13,y+8) and points down.
            int baseY = y + size/2 - 2;
            int baseX = x + getIconWidth();
            int[] xa = new int[]{baseX, baseX-7, baseX-4};
            int[] ya = new int[]{baseY, baseY, baseY+4};
            Polygon arrowPoly = new Polygon(xa, ya, 3);
            g2.fill(arrowPoly);
        }
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, previousRenderingHint);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, previousAntialiasingHint);
    }
    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        // Adds five pixels of room for the arrow; the height is not affected.
        return size + (isArrow() ? 5 : 0);
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return size;
    }
    
}
