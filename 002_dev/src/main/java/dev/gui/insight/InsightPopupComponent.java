package dev.gui.insight;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

/**
 * This interface is provided to have a standard API to be able to position
 * a popup when attached to a component to show-up over it, and to decide
 * whether the associated {@link InsightPopup} should be displayed or not.<p>
 */
public interface InsightPopupComponent extends FocusListener {
  /** <code>int</code> placement value 1 */
  public static final int PLACEMENT_ABOVE = 1;
  /** <code>int</code> placement value 2 */
  public static final int PLACEMENT_BELOW = 2;
  /** <code>int</code> placement value 3 */
  public static final int PLACEMENT_RIGHT = 3;
  /** <code>int</code> placement value 4 */
  public static final int PLACEMENT_LEFT = 4;

  /**
   * Sets the vertical placement.
   * @param verticalplacement old value => new value
   */
  public void setVerticalPlacement(int verticalplacement);

  /**
   * Get the vertical placement, one of the <code>PLACEMENT_*</code> values.
   * @return vertical placement
   */
  public int getVerticalPlacement();

  /**
   * Sets the horizontal placement.
   * @param horizontalplacement old value => new value.
   * @see #getHorizontalPlacement()
   */
  public void setHorizontalPlacement(int horizontalplacement);

  /**
   * Get the horizontal placement, one of the <code>PLACEMENT_*</code> values.
   * @return horizontal placement
   */
  public int getHorizontalPlacement();

  /**
   * Gets the location anchor used to position the popup
   * @return reference position
   */
  public Point getAnchorPoint();

  /**
   * Sets the location anchor used to position the popup
   * @param position reference position
   */
  public void setAnchorPoint(Point position);

  /**
   * Gets the popup host {@link InsightPopup} to display or hide
   * @return reference to the {@link InsightPopup}
   */
  public InsightPopup getInsightPopup();

  /**
   * Sets the popup host {@link InsightPopup} to display or hide
   * @param popup reference to the {@link InsightPopup}
   */
  public void setInsightPopup(InsightPopup popup);

  /**
   * Invoked when a key has been pressed.
   */
  public void keyPressed(KeyEvent e);

  /**
   * Invoked when a key has been released.
   */
  public void keyReleased(KeyEvent e);

  /**
   * Gets the size of this component.
   * @return size of the component
   */
  public Dimension getSize();

  /**
   * Hides the current {@link InsightPopup} when the implementation
   * decides so.
   */
  public void hideInsight();

  /**
   * Displays the current {@link InsightPopup} when the implementation
   * decides so.
   */
  public void showInsight();
}
