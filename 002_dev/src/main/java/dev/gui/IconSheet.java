package dev.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.Icon;

/** An image holding equally sized icons in rows, cut into single icons by index. */
public class IconSheet {

    protected Image image;
    protected Dimension size;

    /** @param image a loaded image (e.g. from an ImageIcon) */
    public IconSheet(Image image, Dimension iconSize) {
        this.image = image;
        this.size = iconSize;
    }

    /** The icon at the index, counted left to right, then top to bottom. */
    public Icon getIcon(int index) {
        int columns = Math.max(1, image.getWidth(null) / size.width);
        Point source = new Point((index % columns) * size.width, (index / columns) * size.height);
        return new CroppedImageIcon(this, image, source, size);
    }
}
