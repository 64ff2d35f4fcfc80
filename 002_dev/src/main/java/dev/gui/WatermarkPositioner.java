/*
 * Sizes the frame's watermark component to its preferred size and puts its top-right corner at the
 * top-right corner of the content pane. For example, a content pane at x=0 that is 800 wide, with
 * a watermark 120 wide, puts the watermark at x=680.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Places the watermark component at the top right of the content pane.
 */
class WatermarkPositioner implements Runnable {

  final RootFrame owner;

  WatermarkPositioner(RootFrame owner) {
    this.owner = owner;
  }

  public void run() {
    Component c = owner.frame.getContentPane();
    Rectangle rect = c.getBounds();
    Dimension dimension = owner.frame.fWatermarkComponent.getPreferredSize();
    owner.frame.fWatermarkComponent.setBounds(
            rect.x + rect.width - dimension.width,
            rect.y,
            dimension.width,
            dimension.height);
  }
}
