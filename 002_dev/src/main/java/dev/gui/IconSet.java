package dev.gui;

import java.awt.Color;

import javax.swing.Icon;

/** Shared icons. */
public class IconSet {

    /** Magnifier icons: highlighted (on) and grey (off). */
    public static final Icon STATE_ON = createStateIcon(new Color(0x4040e1));
    /**
     * Each icon is a single shared instance, so any change to it shows wherever it is used.
     */
    public static final Icon STATE_OFF = createStateIcon(Color.GRAY);

    static Icon createStateIcon(Color color) {
        MagnifierIcon icon = new MagnifierIcon();
        icon.setNormalColor(color);
        return icon;
    }
}
