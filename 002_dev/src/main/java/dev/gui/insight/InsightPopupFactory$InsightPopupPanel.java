package dev.gui.insight;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

/**
 * Inner panel acting as a popup; it consumes the mouse events
 * it receives.<p>
 */
class InsightPopupFactory$InsightPopupPanel extends JPanel implements InsightPopup {
  /** <code>PopupDismissListener</code> popup dismiss listener support for popup events */
  private PopupDismissListener fInsightPopupSupport;
  /** parent owning window owning the popup */
  private Window fOwner;

  /**
   * Creates an inner acting as Popup
   * @param owner
   */
  public InsightPopupFactory$InsightPopupPanel(Window owner) {
    super();
    // Must exist before setVisible(false) below, because the setVisible override uses it.
    fInsightPopupSupport = new PopupDismissListener(this);
    fOwner = owner;

    setLayout(new BorderLayout());

    // always listen to our own mouse events
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    // Starts hidden; visibility does not change here, so dismiss listening stays off until the
    // first show.
    setVisible(false);
  }

  public void hidePopup() {
    disposePopup();
    setVisible(false);
  }

  public int getPopupType() {
    return InsightPopup.TYPE_PANEL;
  }

  public Window getOwner() {
    return fOwner;
  }

  /**
   * Every mouse event is consumed after normal processing, so clicks on the popup do not fall
   * through to components underneath.
   */
  protected void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);

    if (!e.isConsumed())
      e.consume();
  }

  public boolean isOpaque() {
    return false;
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
   * Listening is toggled only on a real visibility change, so repeated calls with the same value
   * do not register or unregister twice.
   */
  public void setVisible(boolean visible) {
    final boolean changed = isVisible() != visible;
    super.setVisible(visible);
    if (changed)
      fInsightPopupSupport.setListening(visible);
  }

  /**
   * getLocation is parent-relative, so it is converted through the parent; the panel must already
   * be added to a container.
   */
  public Point getLocationOnScreen() {
    final Point point = getLocation();
    SwingUtilities.convertPointToScreen(point, getParent());

    return point;
  }

  /**
   * Mutates the caller's point while converting it into parent coordinates.
   */
  public void setScreenLocation(Point point) {
    SwingUtilities.convertPointFromScreen(point, getParent());

    setLocation(point);
  }

  /**
   * Gets the screen bounds of this popup in absolute
   * @return popup's screen bounds
   */
  public Rectangle getScreenBounds() {
    return new Rectangle(getLocationOnScreen(), getSize());
  }

  /** <code>long</code> value indicating serial version */
  static final long serialVersionUID = 7054666188975603380L;
}
