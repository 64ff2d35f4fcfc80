package dev.gui.insight;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JWindow;
import javax.swing.event.PopupMenuListener;

/**
 * Inner window acting as a popup.
 */
class InsightPopupFactory$InsightPopupWindow extends JWindow implements
  InsightPopup {
  /** <code>PopupDismissListener</code> popup dismiss listener support for popup events */
  private PopupDismissListener fInsightPopupSupport;

  /**
   * Creates an inner acting as Popup
   * @param window owning window
   */
  public InsightPopupFactory$InsightPopupWindow(Window window) {
    super(window);
    // Created before setVisible(false) because the setVisible override uses it.
    fInsightPopupSupport = new PopupDismissListener(this);

    setVisible(false);
  }

  public int getPopupType() {
    return InsightPopup.TYPE_WINDOW;
  }

  public InsightPopupComponent getPopupComponent() {
    return fInsightPopupSupport.getTarget();
  }

  public void setPopupComponent(InsightPopupComponent popupComponent) {
    fInsightPopupSupport.setTarget(popupComponent);
  }

  public void addPopupMenuListener(PopupMenuListener listener) {
    fInsightPopupSupport.addPopupMenuListener(listener);
  }

  /**
   * Removes the specified {@link PopupMenuListener}
   * @param listener listener to remove from the list
   */
  public void removePopupMenuListener(PopupMenuListener listener) {
    fInsightPopupSupport.removePopupMenuListener(listener);
  }

  public void disposePopup() {
    fInsightPopupSupport.firePopupMenuCanceled();
  }

  /**
   * Listening toggles only on a real state change, so duplicate calls are harmless.
   */
  public void setVisible(boolean visible) {
    final boolean changed = isVisible() != visible;
    super.setVisible(visible);
    if (changed)
      fInsightPopupSupport.setListening(visible);
  }

  /**
   * A window's location is already in screen coordinates, so no conversion is needed, unlike the
   * panel version.
   */
  public Point getLocationOnScreen() {
    return getLocation();
  }

  public void setScreenLocation(Point point) {
    setLocation(point);
  }

  /**
   * Gets the screen bounds of this popup in absolute
   * @return popup's screen bounds
   */
  public Rectangle getScreenBounds() {
    return getBounds();
  }

  /**
   * A JWindow also needs focusable window state set, or it cannot receive keyboard focus.
   */
  public void setFocusable(boolean focusable) {
    super.setFocusable(focusable);
    setFocusableWindowState(focusable);
  }

  /**
   * Listeners hear the cancel before the window is hidden.
   */
  public void hidePopup() {
    disposePopup();
    setVisible(false);
  }

  /** <code>long</code> value indicating serial version */
  static final long serialVersionUID = 733349614460422037L;
}
