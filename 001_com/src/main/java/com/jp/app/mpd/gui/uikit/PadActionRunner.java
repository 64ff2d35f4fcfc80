/*
 * Runnable that, when run, hands a stored ActionEvent to the dial pad's action listener, so
 * delivery happens at whatever time the runnable is executed.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.event.ActionEvent;

class PadActionRunner implements Runnable {
    final DialPad pad;
    final ActionEvent event;
    
    PadActionRunner(DialPad pad, ActionEvent event) {
        this.pad = pad;
        this.event = event;
    }
    
    @Override
    public void run() {
        pad.fActionListener.actionPerformed(event);
    }
}
