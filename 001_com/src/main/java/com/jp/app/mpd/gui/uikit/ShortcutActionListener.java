/*
 * Action listener that asks its ShortcutManager to open the shortcut settings; the manager
 * registers one of these with the saved hotkey.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShortcutActionListener implements ActionListener {
    final ShortcutManager owner;
    
    ShortcutActionListener(ShortcutManager owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ae) {
        owner.openShortcutSettings();
    }
}
