package dev.gui;

import java.awt.Toolkit;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/** Action with bean-style setters for its standard properties. */
public abstract class ActionBase extends AbstractAction {

    public ActionBase() {
    }

    public void setLabel(String label) {
        // NAME is the text that buttons and menu items made from the action show.
        putValue(NAME, label);
    }

    public void setAccessibleDescription(String description) {
        putValue(LONG_DESCRIPTION, description);
    }

    public void setToolTip(String toolTip) {
        putValue(SHORT_DESCRIPTION, toolTip);
    }

    public void setLargeIcon(Icon icon) {
        putValue(LARGE_ICON_KEY, icon);
    }

    public void setSmallIcon(Icon icon) {
        putValue(SMALL_ICON, icon);
    }

    /** Sets the key code that, with the platform's menu shortcut key, triggers the action; 0 sets none. */
    public void setAccelerator(int keyCode) {
        // The stroke combines the key code with the platform's menu shortcut key, such as Ctrl or
        // Command.
        putValue(ACCELERATOR_KEY, keyCode == 0 ? null
                : KeyStroke.getKeyStroke(keyCode, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
    }
}
