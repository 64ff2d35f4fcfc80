package dev.gui.insight;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Base Implementation of the {@link InsightPopupComponent} API giving
 * a default implementation that does not do anything.<p>
 * This class is usually used to derive concrete implementations of 
 * a basic {@link InsightPopupComponent} that will display/hide
 * the specified {@link InsightPopup}.<p>
 */
public class InsightPopupComponentImpl extends JComponent implements
  InsightPopupComponent {
  /** <code>int</code> vertical placement */
  protected int fVerticalPlacement = InsightPopupComponent.PLACEMENT_BELOW;
  /** <code>int</code> horizontal placement */
  protected int fHorizontalPlacement = InsightPopupComponent.PLACEMENT_RIGHT;
  /** {@link Point} anchor point in window's coordinates */
  protected Point fAnchorPoint;
  /** {@link InsightPopup} associated insight popup */
  protected InsightPopup fInsightPopup;

  /**
   * Get the vertical placement, one of the <code>PLACEMENT_*</code>
   * values of {@link InsightPopupComponent}.
   * @return {@link InsightPopupComponent#PLACEMENT_BELOW} by default 
   */
  public int getVerticalPlacement() {
    // Defaults to PLACEMENT_BELOW; no check keeps the value within the PLACEMENT_* range.
    return fVerticalPlacement;
  }

  /**
   * @param verticalplacement old value => new value
   */
  public void setVerticalPlacement(final int verticalplacement) {
    fVerticalPlacement = verticalplacement;
  }

  /**
   * Get the horizontal placement, one of the <code>PLACEMENT_*</code>
   * values of {@link InsightPopupComponent}.
   * @return {@link InsightPopupComponent#PLACEMENT_RIGHT}: by default
   */
  public int getHorizontalPlacement() {
    // Defaults to PLACEMENT_RIGHT.
    return fHorizontalPlacement;
  }

  /**
   * @param horizontalplacement old value => new value.
   * @see #getHorizontalPlacement()
   */
  public void setHorizontalPlacement(final int horizontalplacement) {
    // Stored as given without range checking.
    fHorizontalPlacement = horizontalplacement;
  }

  /**
   * Returns the anchor position in window's coordinates.<p>
   * This is the position around which we'll display the popup.<p>
   * @return AWT {@link Point} in window coordinates
   */
  public Point getAnchorPoint() {
    // Stays null here, because setAnchorPoint is a no-op in this base class.
    return fAnchorPoint;
  }

  /**
   * Gets the reference {@link InsightPopup}.
   * @return reference {@link InsightPopup} associated to this component
   */
  public InsightPopup getInsightPopup() {
    return fInsightPopup;
  }

  /**
   * Sets the reference {@link InsightPopup}.
   * @param ip new reference popup window
   */
  public void setInsightPopup(InsightPopup ip) {
    fInsightPopup = ip;
  }

  /**
   * Intentionally ignores the point; subclasses that need an anchor must store it in fAnchorPoint
   * themselves.
   */
  public void setAnchorPoint(Point point) {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  /**
   * The key and focus handlers below do nothing, so this class never shows or hides its popup by
   * itself.
   */
  public void keyPressed(KeyEvent e) {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  public void keyReleased(KeyEvent e) {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  public void hideInsight() {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  public void showInsight() {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  public void focusGained(FocusEvent e) {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  public void focusLost(FocusEvent e) {
    // derived classes to implement the logic
    // to where/when to execute popup
  }

  /** <code>long</code> value indicating serial version */
  static final long serialVersionUID = 8957967827554782595L;
}
