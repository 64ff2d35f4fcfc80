package dev.gui;

import javax.swing.JViewport;

/** Scroll viewport. */
class ScrollViewport extends JViewport {
  
  final FlatScrollPane scrollPane;
  
  ScrollViewport(FlatScrollPane sp) {
    super();
    scrollPane = sp;
  }

  /**
   * Transparent so the scroll pane's background shows through.
   */
  @Override
  public boolean isOpaque() {
    return false;
  }

  /**
   * Sets the view's position in the viewport; hides the scroll arrows,
   * if necessary, until the move is complete.
   */
  @Override
  public void setViewPosition(java.awt.Point p) {
    // The arrow buttons are hidden while moving so the blit scroll doesn't copy them, then shown
    // again.
    boolean scrollUpShown = scrollPane.btnScrollUp.isVisible();
    if (scrollUpShown) {
      scrollPane.btnScrollUp.setVisible(false); // hide the "scroll up" button
    }
    boolean scrollDownShown = scrollPane.btnScrollDown.isVisible();
    if (scrollDownShown) {
      scrollPane.btnScrollDown.setVisible(false); // hide the "scroll down" button
    }
    super.setViewPosition(p);
    if (scrollUpShown) {
      scrollPane.btnScrollUp.setVisible(true); // show the "scroll up" button
    }
    if (scrollDownShown) {
      scrollPane.btnScrollDown.setVisible(true); // show the "scroll down" button
    }
  }

}
