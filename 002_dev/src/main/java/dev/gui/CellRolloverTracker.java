/*
 * Drives rollover and pressed feedback for sub-components inside the cells of a JList or JTable,
 * whose cells are all painted by one shared renderer. Every mouse event on the owner goes to
 * updateHover, which finds the cell under the pointer and configures the renderer for that cell.
 * It then finds the deepest tracked component at the point and passes the result to applyHover.
 * applyHover stores the row, column, bounds, hover component and pressed flag, repaints the old
 * and new cells, and notifies RolloverListeners when a press and a release land on the same
 * component. Only components registered with track can become the hover component.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

/**
 * Tracks rollovers on a JList or JTable.
 */
public class CellRolloverTracker implements MouseListener, MouseMotionListener, ComponentListener {

  protected JComponent owner;
  protected JComponent renderer;
  /**
   * Only members of this set can become the hover component; a hit on any other part of the
   * renderer counts as no hover.
   */
  protected Set components = new HashSet();
  protected java.awt.Point lastPoint;
  protected JComponent hoverComponent;
  protected java.awt.Rectangle hoverBounds;
  /**
   * Row and column of the hovered cell, or -1 when no tracked component is hovered; for a JList
   * the column is 0.
   */
  protected int rowIndex = -1;
  protected int columnIndex = -1;
  /**
   * True while the left button is held after a press on the current hover component; it drives the
   * pressed and armed states and the click notification.
   */
  protected boolean pressedTracking = false;

  /**
   * Creates a rollover tracker for the specified renderer.
   */
  public CellRolloverTracker(JList owner, JComponent renderer) {
    this.owner = owner;
    this.renderer = renderer;

    // These listeners feed every mouse event into updateHover and reset the hover state when the
    // owner moves.
    this.owner.addMouseListener(this);
    this.owner.addMouseMotionListener(this);
    this.owner.addComponentListener(this);
  }

  /**
   * Creates a rollover tracker for the specified renderer.
   */
  public CellRolloverTracker(JTable owner, JComponent renderer) {
    this.owner = owner;
    this.renderer = renderer;

    this.owner.addMouseListener(this);
    this.owner.addMouseMotionListener(this);
    this.owner.addComponentListener(this);
  }

  /**
   * Track rollovers for the specified component.
   */
  public void track(Component comp) {
    components.add(comp);
  }

  /**
   * Untrack rollovers for the specified component.
   */
  public void untrack(Component comp) {
    components.remove(comp);
  }

  /**
   * Clears the rollover state for all tracked components.
   */
  public void clearRollover() {
    // Clears the renderer's tooltip and resets each tracked component, buttons through their model
    // and others through the resetComponent hook. It leaves rowIndex, hoverComponent and the other
    // stored fields unchanged.
    renderer.setToolTipText(null);
    Iterator itr = components.iterator();
    while (itr.hasNext()) {
      Component comp = (Component) itr.next();
      if (comp instanceof AbstractButton) {
        resetButton((AbstractButton) comp);
      } else {
        resetComponent(comp);
      }
    }
  }

  protected void resetComponent(Component comp) {
    // no-op, subclasses should override
  }

  protected void resetButton(AbstractButton btn) {
    btn.getModel().setRollover(false);
    btn.getModel().setPressed(false);
    btn.getModel().setArmed(false);
  }

  /**
   * Restores the rollover state of the hovered component if it lies
   * in the specified row.
   */
  public void clearRolloverAt(int y) {
    // Does nothing unless a hover component exists, is enabled and lies in row y, which is
    // compared with rowIndex.
    if (hoverComponent == null || !hoverComponent.isEnabled() || y != rowIndex) {
      return;
    }
    // The shared renderer is reconfigured for every cell, so this puts back the hovered
    // component's tooltip and rollover state for the hovered row.
    renderer.setToolTipText(hoverComponent.getToolTipText());
    if (hoverComponent instanceof AbstractButton) {
      setButtonRollover((AbstractButton) hoverComponent);
    } else {
      onExitComponent(hoverComponent);
    }
  }

  protected void onExitComponent(Component comp) {
    // no-op, subclasses should override
  }

  protected void setButtonRollover(AbstractButton btn) {
    btn.getModel().setRollover(true);
    // Pressed and armed are set only while a press is tracked, so a button shows as pushed only
    // while the left button is held over it.
    if (pressedTracking) {
      btn.getModel().setPressed(true);
      btn.getModel().setArmed(true);
    }
  }

  public JComponent getOwner() {
    return owner;
  }

  public Rectangle getHoverBounds() {
    return hoverBounds;
  }

  public JComponent getHoverComponent() {
    return hoverComponent;
  }

  public Point getMousePoint() {
    return lastPoint;
  }

  public boolean isPressedTracking() {
    return pressedTracking;
  }

  /**
   * Calls onLeaveComponent for the old component and onEnterComponent for the new one, even when
   * both are the same object; a null on either side skips that hook.
   */
  protected void setHoverComponent(Component comp) {
    if (hoverComponent != null) {
      onLeaveComponent(hoverComponent);
    }

    hoverComponent = (JComponent) comp;

    if (hoverComponent != null) {
      onEnterComponent(hoverComponent);
    }
  }

  protected void onEnterComponent(Component comp) {
    // no-op, subclasses should override
  }

  protected void onLeaveComponent(Component comp) {
    // no-op, subclasses should override
  }

  public int getRowIndex() {
    return rowIndex;
  }

  public int getColumnIndex() {
    return columnIndex;
  }

  /**
   * Returns -1 when the owner is neither a list nor a table. For a JList, locationToIndex gives
   * the nearest index, so updateHover still checks that the cell bounds contain the point.
   */
  protected int rowAt(Point p) {
    int row = -1;
    if (owner instanceof JList) {
      row = ((JList) owner).locationToIndex(p);
    } 
    if (owner instanceof JTable) {
      row = ((JTable) owner).rowAtPoint(p);
    }
    return row;
  }

  protected int columnAt(Point p) {
    // Starts at 0 so that a JList, which has no columns, passes the column != -1 test in
    // updateHover.
    int column = 0;
    if (owner instanceof JTable) {
      column = ((JTable) owner).columnAtPoint(p);
    }
    return column;
  }

  protected Rectangle getCellBounds(int row, int column) {
    Rectangle bounds = null;
    if (owner instanceof JList) {
      bounds = ((JList) owner).getCellBounds(row, row);
    } else if (owner instanceof JTable) {
      bounds = ((JTable) owner).getCellRect(row, column, false);
    }
    return bounds;
  }

  /**
   * Updates rollover states; called from mouse event handlers.
   */
  public void updateHover(MouseEvent e) {
    Rectangle bounds = null;
    Point p;
    JComponent hoverComp = null;
    int i;
    int j;
    boolean pressed;

    i = j = -1;
    bounds = null;
    hoverComp = null;
    pressed = false;

    // identify the row/column that is hit and its bounds:
    int row = rowAt(e.getPoint());
    int column = columnAt(e.getPoint());
    // A point outside the table's rows or columns gives -1 and leaves i, j, bounds and hoverComp
    // at their no-hover defaults.
    if (row != -1 && column != -1) {
      Rectangle cellBounds = getCellBounds(row, column);
      // This check matters for a JList, whose nearest-index lookup can return a row whose cell
      // does not contain the point.
      if (cellBounds.contains(e.getPoint())) {
        // The renderer is configured and laid out for this cell before hit testing, so
        // getDeepestComponentAt sees the sub-components where they sit for this row's value.
        prepareRenderer(row, column, cellBounds);

        // locate the sub-component that was hit:
        if (renderer.getParent() != null) {
          p = SwingUtilities.convertPoint(owner, e.getPoint(), renderer);
        } else { // assume the point is already relative to the component
          // The renderer's bounds were just set to the cell bounds, so subtracting them gives
          // cell-relative coordinates. For example, a press at (50, 70) in a cell at (0, 64)
          // becomes (50, 6).
          p = new Point(e.getX() - renderer.getX(), e.getY() - renderer.getY());
        }
        hoverComp = (JComponent) SwingUtilities.getDeepestComponentAt(renderer, p.x, p.y);
        // A hit on any component not registered with track counts as no hover.
        if (!components.contains(hoverComp)) {
          hoverComp = null;
        }

        // pressed is true only for a left-button, non-popup event over a tracked component. The
        // event must be a MOUSE_PRESSED, or a later non-release event on the same component while
        // a press is already tracked. Dragging onto another component or releasing the button
        // clears it.
        if (hoverComp == null || (e.getID() != MouseEvent.MOUSE_PRESSED
                && (e.getID() == MouseEvent.MOUSE_RELEASED
                || !(pressedTracking && hoverComp == hoverComponent)))
                || !SwingUtilities.isLeftMouseButton(e) || e.isPopupTrigger()) {
          pressed = false;
        } else {
          pressed = true;
        }
        bounds = cellBounds;
        i = row;
        j = column;
      }

    }

    // Called even when nothing is hit, so the previous hover is cleared with -1 indexes, null
    // bounds and no component.
    applyHover(e, i, j, bounds, hoverComp, pressed);
  }

  /**
   * Asks the renderer for a component as if the cell were selected, passing isSelected true, then
   * sizes it to the cell. The renderer must implement the ListCellRenderer or TableCellRenderer
   * interface that matches the owner, or the cast throws ClassCastException.
   */
  protected void prepareRenderer(int i, int j, Rectangle bounds) {
    if (owner instanceof JList) {
      JList theList = (JList) owner;
      ListCellRenderer r = (ListCellRenderer) renderer;
      r.getListCellRendererComponent(theList, theList.getModel().getElementAt(i), i, true, theList.hasFocus());
      renderer.setBounds(bounds);
      renderer.validate();
      return;
    }
    if (owner instanceof JTable) {
      JTable theTable = (JTable) owner;
      TableCellRenderer r = (TableCellRenderer) renderer;
      r.getTableCellRendererComponent(theTable, theTable.getValueAt(i, j), true, theTable.hasFocus(), i, j);
    }
    renderer.setBounds(bounds);
    renderer.validate();
  }

  protected void applyHover(MouseEvent e, int i, int j,
          Rectangle bounds, JComponent hoverComp, boolean pressed) {

    // apply the changes:
    int oldRow = rowIndex;
    int oldCol = columnIndex;
    Rectangle oldBounds = hoverBounds;
    JComponent oldHoverComponent = hoverComponent;
    // The old values are kept so that the click notification and the repaints can compare the
    // state before and after.
    boolean oldPressedTracking = pressedTracking;
    rowIndex = i;
    columnIndex = j;
    hoverBounds = bounds;
    setHoverComponent(hoverComp);
    pressedTracking = pressed;

    // fire events:
    if (e != null && e.getID() == MouseEvent.MOUSE_RELEASED
            && oldPressedTracking && oldHoverComponent == hoverComp) {
      fireHoverChanged(hoverComp);
    }

    // repaint region:
    if (hoverComp != null) {
      if (e != null) {
        // lastPoint is kept in the hovered component's own coordinates, and getMousePoint returns
        // it.
        lastPoint = SwingUtilities.convertPoint(owner, e.getPoint(), hoverComp);
      } else {
        lastPoint = null;
      }

      // hovering on a different cell or component:
      if (hoverComp != oldHoverComponent
              || pressed != oldPressedTracking || i != oldRow || j != oldCol) {
        if (oldHoverComponent != null) {
          repaintRegion(owner, oldBounds.union(bounds));
        } else {
          repaintRegion(owner, bounds);
        }
      }
    } else {
      lastPoint = null;
      if (oldHoverComponent != null) {
        // Leaving all tracked components repaints only the old cell, so its hover painting is
        // removed.
        repaintRegion(owner, oldBounds);
      }
    }
  }

  protected void repaintRegion(JComponent owner, Rectangle bounds) {
    owner.repaint(bounds);
  }

  public void mouseClicked(MouseEvent e) {
    updateHover(e);
  }

  public void mousePressed(MouseEvent e) {
    updateHover(e);
  }

  public void mouseReleased(MouseEvent e) {
    updateHover(e);
  }

  public void mouseEntered(MouseEvent e) {
    updateHover(e);
  }

  public void mouseExited(MouseEvent e) {
    updateHover(e);
  }

  public void mouseDragged(MouseEvent e) {
    updateHover(e);
  }

  public void mouseMoved(MouseEvent e) {
    updateHover(e);
  }

  public void componentResized(ComponentEvent e) {
    // no-op
  }

  public void componentMoved(ComponentEvent e) {
    // Moving the owner resets all hover state without an event, so no listener fires and lastPoint
    // becomes null.
    applyHover(null, -1, -1, null, null, false);
  }

  public void componentShown(ComponentEvent e) {
    // no-op
  }

  public void componentHidden(ComponentEvent e) {
    // no-op
  }

  transient Vector hoverListeners;

  public synchronized void addHoverListener(RolloverListener l) {
    // Copy-on-write: the vector is cloned before each change, so fireHoverChanged can loop over
    // the reference it read while listeners are added or removed. A listener that is already
    // present is not added again.
    Vector v = hoverListeners == null ? new Vector(2) : (Vector) hoverListeners.clone();
    if (!v.contains(l)) {
      v.addElement(l);
      hoverListeners = v;
    }
  }

  public synchronized void removeHoverListener(RolloverListener l) {
    if (hoverListeners != null && hoverListeners.contains(l)) {
      Vector v = (Vector) hoverListeners.clone();
      v.removeElement(l);
      hoverListeners = v;
    }
  }

  /**
   * Fires an hoverChanged event to all listeners.
   */
  protected void fireHoverChanged(JComponent c) {
    if (hoverListeners != null) {
      // Works on the snapshot read here, so a listener added during dispatch is not called until
      // the next click.
      Vector listeners = hoverListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ((RolloverListener) listeners.elementAt(i)).onHoverChanged(this, c);
      }
    }
  }
}
