/*
 * Passes each key event whose source component has the dialog as its root to
 * dialog.handleKeyEvent.
 */
package dev.gui;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class WindowKeyDispatcher implements KeyEventDispatcher {

  final JCDialog dialog;

  WindowKeyDispatcher(JCDialog dialog) {
    this.dialog = dialog;
  }

  public boolean dispatchKeyEvent(KeyEvent event) {
    if (SwingUtilities.getRoot((Component) event.getSource()) == dialog) {
      dialog.handleKeyEvent(event);
    }
    // Returning false lets the keyboard focus manager go on dispatching the event as usual.
    return false;
  }

}
