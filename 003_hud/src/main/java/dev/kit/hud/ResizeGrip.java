/*
 * Label showing a grip image that resizes its window by left-button dragging. A press records the
 * pointer's screen position and the window's size. Each drag sets the size to that start size plus
 * the pointer's screen offset, clamped to the window's minimum and maximum. A release clears both
 * values.
 */
package dev.kit.hud;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class ResizeGrip extends JLabel {
   private static final String resourcePath = "".intern();
   /**
    * Loaded once when the class initialises, resolved against this class's package.
    */
   static final ImageIcon gripIcon = new ImageIcon(ResizeGrip.class.getResource(resourcePath));
   /**
    * Press location in screen coordinates; it is null when no drag is in progress, and drags are
    * ignored while it is null.
    */
   protected Point pressPoint;
   /**
    * Window size at press time, the base of every drag computation.
    */
   protected Dimension startSize;

   public ResizeGrip() {
      this.setIcon(gripIcon);
      // mouse and mouse-motion events
      this.enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
      // 5 pixels of bottom and right padding keep the icon off the window corner.
      this.setBorder(new EmptyBorder(0, 0, 5, 5));

      try {
         this.setupAlignment();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   protected void processMouseEvent(MouseEvent event) {
      // Press and release events from other buttons return early without reaching super.
      // Left-button ones also stop here while HUDOptions.branchFlag is zero. Clicks, entries and
      // exits always reach super.
      boolean flagSet = HUDOptions.branchFlag != 0;
      if (event.getID() == MouseEvent.MOUSE_PRESSED) {
         if (!SwingUtilities.isLeftMouseButton(event)) {
            return;
         }

         Window win = SwingUtilities.getWindowAncestor(this);
         // With no window ancestor, pressPoint stays null, so later drags do nothing.
         if (win != null) {
            this.pressPoint = new Point(event.getPoint());
            // Screen coordinates keep the offset right even though the grip moves as the window
            // grows.
            SwingUtilities.convertPointToScreen(this.pressPoint, this);
            this.startSize = new Dimension(win.getSize());
         }

         if (!flagSet) {
            return;
         }
      }

      if (event.getID() == MouseEvent.MOUSE_RELEASED) {
         if (!SwingUtilities.isLeftMouseButton(event)) {
            return;
         }

         this.pressPoint = null;
         this.startSize = null;
         if (!flagSet) {
            return;
         }
      }

      super.processMouseEvent(event);
   }

   @Override
   protected void processMouseMotionEvent(MouseEvent event) {
      if (event.getID() == MouseEvent.MOUSE_DRAGGED) {
         if (!SwingUtilities.isLeftMouseButton(event) || this.pressPoint == null) {
            return;
         }

         Point newPoint = new Point(event.getPoint());
         Window win = SwingUtilities.getWindowAncestor(this);
         if (win != null) {
            SwingUtilities.convertPointToScreen(newPoint, this);
            Dimension minimum = win.getMinimumSize();
            Dimension maximum = win.getMaximumSize();
            // Example: a start size of 300 by 200, a press at screen (500, 400) and a drag to
            // (540, 380) give 340 by 180 before clamping.
            int newWidth = this.startSize.width + newPoint.x - this.pressPoint.x;
            int newHeight = this.startSize.height + newPoint.y - this.pressPoint.y;
            // The minimum is applied before the maximum, so if the minimum exceeds the maximum,
            // the maximum wins.
            newWidth = Math.max(newWidth, minimum.width);
            newHeight = Math.max(newHeight, minimum.height);
            newWidth = Math.min(newWidth, maximum.width);
            newHeight = Math.min(newHeight, maximum.height);
            win.setSize(newWidth, newHeight);
            // validate lays the window's contents out again at the new size straight away.
            win.validate();
         }

         if (HUDOptions.branchFlag == 0) {
            return;
         }
      }

      super.processMouseMotionEvent(event);
   }

   private void setupAlignment() throws Exception {
      this.setHorizontalAlignment(SwingConstants.TRAILING);
   }
}
