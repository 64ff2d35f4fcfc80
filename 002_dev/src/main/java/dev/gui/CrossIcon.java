/*
 * Icon that paints a filled circle crossed by two diagonal strokes, picking its colours from a
 * ButtonModel: armed or pressed wins over rollover, which wins over the normal state. Each of the
 * three states has its own fill and border colour, all replaceable through setters, and the border
 * colour also paints the cross. A ring outline is drawn only in the normal state while the icon is
 * marked selected. The icon is square, iconSize pixels on each side.
 */
package dev.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.Icon;

public class CrossIcon implements Icon {
    protected int iconSize = 13;

    /**
     * Read on every paint; the no-argument constructor leaves it null, so setModel must be called
     * before the icon is first painted.
     */
    protected ButtonModel model;

    protected Color fillColor = whiteColor;
    protected Color rolloverFillColor = redColor;
    protected Color pressedFillColor = darkRedColor;
    protected Color borderColor = Color.GRAY;
    protected Color rolloverBorderColor = Color.WHITE;
    protected Color pressedBorderColor = Color.WHITE;

    static final Color whiteColor = Color.WHITE;
    static final Color redColor = new Color(0xFF, 0x20, 0x20);
    static final Color darkRedColor = new Color(0xC0, 0, 0);

    protected boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public CrossIcon(ButtonModel model) {
        this.model = model;
    }

    public CrossIcon() {
    }

    public ButtonModel getModel() {
        return model;
    }

    public void setModel(ButtonModel model) {
        this.model = model;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getIconHeight() {
        return iconSize;
    }

    public int getIconWidth() {
        return iconSize;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color value) {
        fillColor = value;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color value) {
        borderColor = value;
    }

    public Color getPressedFillColor() {
        return pressedFillColor;
    }

    public void setPressedFillColor(Color value) {
        pressedFillColor = value;
    }

    public Color getPressedBorderColor() {
        return pressedBorderColor;
    }

    public void setPressedBorderColor(Color value) {
        pressedBorderColor = value;
    }

    public Color getRolloverFillColor() {
        return rolloverFillColor;
    }

    public void setRolloverFillColor(Color value) {
        rolloverFillColor = value;
    }

    public Color getRolloverBorderColor() {
        return rolloverBorderColor;
    }

    public void setRolloverBorderColor(Color value) {
        rolloverBorderColor = value;
    }

    public void paintIcon(Component component, Graphics graphics,
                          int x, int y) {
        // The cast requires a Graphics2D. The two hints are saved here and restored at the end so
        // the shared Graphics is handed back as it was found.
        Graphics2D g2d = (Graphics2D) graphics;

        Object oldRenderingHint = g2d.getRenderingHint(RenderingHints.KEY_RENDERING);
        Object oldAntialiasingHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (model.isArmed() || model.isPressed()) g2d.setColor(getPressedFillColor());
        else if (model.isRollover()) g2d.setColor(getRolloverFillColor());
        else g2d.setColor(getFillColor());
        g2d.fillOval(x, y, iconSize, iconSize);

        boolean drawOutline = false;
        // The same state order picks the border colour, which stays set for both the optional
        // outline and the cross strokes below.
        if (model.isArmed() || model.isPressed()) g2d.setColor(getPressedBorderColor());
        else if (model.isRollover()) g2d.setColor(getRolloverBorderColor());
        else {
            g2d.setColor(getBorderColor());
            drawOutline = isSelected();
        }
        if (drawOutline) {
            // drawOval covers width plus one pixel, so subtracting one keeps the ring inside the
            // iconSize square.
            g2d.drawOval(x, y, iconSize - 1, iconSize - 1);
        }

        int inset = 3;
        // With the default iconSize 13 and inset 3, the first stroke runs from (x+4, y+4) to (x+8,
        // y+8) and the second from (x+4, y+8) to (x+8, y+4), crossing near the circle's centre.
        g2d.drawLine(x + inset + 1, y + inset + 1, x + iconSize - inset - 2, y + iconSize - inset - 2);
        g2d.drawLine(x + inset + 1, y + iconSize - inset - 2, x + iconSize - inset - 2, y + inset + 1);

        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, oldRenderingHint);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasingHint);
    }

} // end of class CrossIcon
