package dev.gui;

import javax.swing.DefaultButtonModel;
import javax.swing.Icon;

/** Shared icons. */
public class IconSet {

    public static final Icon STATE_ON = createStateIcon(true);
    public static final Icon STATE_OFF = createStateIcon(false);

    static Icon createStateIcon(boolean on) {
        RadioIcon2 icon = new RadioIcon2(new DefaultButtonModel());
        icon.setSelected(on);
        return icon;
    }
}
