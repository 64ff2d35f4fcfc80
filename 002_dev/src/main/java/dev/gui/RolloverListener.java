/*
 * Notified by CellRolloverTracker when a press and a release finish on the same tracked component.
 */
package dev.gui;

import java.util.EventListener;

import javax.swing.JComponent;

/**
 * Listens for onHoverChanged notifications.
 */
public interface RolloverListener extends EventListener {

  void onHoverChanged(CellRolloverTracker source, JComponent target);
}
