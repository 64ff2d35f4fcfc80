package dev.gui.insight;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.event.PopupMenuListener;

/**
 * Interface to wrap the two types of supported popups:
 * panels and windows, that will be used to display/hide
 * a JWindow/JPanel upon request.<p>
 * This interface isn't meant to be implemented on its own
 * but rather wrap Swing windows and panels to provide a
 * common API for various location settings.<p>
 */
public interface InsightPopup {
  /** <code>int</code> popup no-type */
  public static final int TYPE_NONE = 1;
  /** <code>int</code> popup displayed as a simple panel */
  public static final int TYPE_PANEL = 2;
  /** <code>int</code> popup displayed as a simple window */
  public static final int TYPE_WINDOW = 3;

  /**
   * Gets the {@link InsightPopupComponent} handling this popup.
   * @return {@link InsightPopupComponent} handling popup window
   */
  public InsightPopupComponent getPopupComponent();

  /**
   * Sets the {@link InsightPopupComponent} handling this popup.
   * @param popupComponent instance of the {@link InsightPopupComponent} handling popup window
   */
  public void setPopupComponent(InsightPopupComponent popupComponent);

  /**
   * Adds the specified menu listener
   * @param listener the listener to add to the listener list
   * @see javax.swing.event.PopupMenuListener
   */
  public void addPopupMenuListener(PopupMenuListener listener);

  /**
   * Removes the specified {@link PopupMenuListener}
   * @param listener listener to remove from the list
   */
  public void removePopupMenuListener(PopupMenuListener listener);

  /**
   * Notifies interested parties the popup is disposed 
   */
  public void disposePopup();

  /**
   * Check whether the popup is visible or not
   * @return <b>true</b> if visible, <b>false</b> otherwise
   */
  boolean isVisible();

  /**
   * Displays the popup, if <code>true</code> is specified, or hides it
   * @param visible <code>true</code> to display the popup, <code>false</code> otherwise
   */
  void setVisible(boolean visible);

  /**
   * Disposes the popup and hides it.
   **/
  void hidePopup();

  /**
   * Gets the popup size in pixels
   * @return popup's size
   */
  Dimension getSize();

  /**
   * Sets this popup's size
   */
  void setSize(Dimension size);

  /**
   * Gets the location of this popup on screen in absolute
   * @return absolute screen coordinates
   */
  Point getLocationOnScreen();

  /**
   * Sets the location of this popup on screen.
   * @param point screen coordinates
   */
  void setScreenLocation(Point point);

  /**
   * Gets the screen bounds of this popup in absolute
   * @return popup's screen bounds
   */
  Rectangle getScreenBounds();

  /**
   * Validates the content.
   */
  void validate();

  /**
   * Gets the owning window associated with this popup.
   * @return {@link Window} containing the popup
   */
  Window getOwner();

  /**
   * Get the popup type associated with this popup
   * @return int popup type: one of:
   * <ul><li>{@link InsightPopup#TYPE_NONE} for none popup<li>{@link InsightPopup#TYPE_PANEL} for JPanel display<li>{@link InsightPopup#TYPE_WINDOW}</ul>
   */
  int getPopupType();

  /**
   * Requests the focus for this popup; make sure it is focusable
   * prior to this call.
   * @see #setFocusable(boolean)
   */
  void requestFocus();

  /**
   * Tells whether this popup can request focus.
   */
  boolean isFocusable();

  /**
   * Sets whether this popup can request focus.
   * @param focusable enables focus or not
   */
  void setFocusable(boolean focusable);
}
