/*
 * Hides an insight popup when focus moves or the mouse is pressed outside it, and tells
 * PopupMenuListeners when watching starts and stops. setTarget puts the content component into the
 * popup's container and links the component back to the popup. setListening(true) adds this object
 * as a global AWT listener for mouse and focus events and fires the will-become-visible notice;
 * setListening(false) removes it and fires will-become-invisible. While registered,
 * eventDispatched checks each such event and calls hidePopup when the event lands outside the
 * popup.
 */
package dev.gui.insight;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Watches Focus and Mouse events to trigger an event to dismiss the Insight.
 */
public class PopupDismissListener implements AWTEventListener {
    private InsightPopupComponent target = null;
    private transient Vector popupListeners;
    private InsightPopup popup = null;

    /** Event that is passed back to listeners when we change state */
    protected PopupMenuEvent event = new PopupMenuEvent(this);

    /**
     * Constructor.
     */
    public PopupDismissListener(InsightPopup parent) {
        super();
        // The popup must be non-null before any event arrives, because eventDispatched calls
        // popup.isVisible without a null check.
        popup = parent;
    }

    public InsightPopupComponent getTarget() {
        return target;
    }

    public void setTarget(InsightPopupComponent comp) {
        // Null is allowed and only detaches the current target; a non-null target must be a
        // JComponent because it is added to a Swing container below.
        if ((comp != null) && !(comp instanceof JComponent)) {
            throw new IllegalArgumentException(strings);
        }

        // Purge old settings before setting up the new component
        if (target != null) {
            // The old target is unlinked from the popup and removed from the popup's container,
            // which is the content pane for a JWindow and the panel itself for a JPanel, before
            // the new one is added.
            target.setInsightPopup(null);

            if (popup instanceof JWindow) {
                ((JWindow) popup).getContentPane().remove((JComponent) target);
            }

            if (popup instanceof JPanel) {
                ((JPanel) popup).remove((JComponent) target);
            }
        }

        target = comp;

        if (target != null) {
            target.setInsightPopup(popup);

            if (popup instanceof JWindow) {
                ((JWindow) popup).getContentPane().add((JComponent) target);
            }

            if (popup instanceof JPanel) {
                ((JPanel) popup).add((JComponent) target);
            }
        }
    }

    synchronized void removePopupMenuListener(PopupMenuListener l) {
        if ((popupListeners != null) && popupListeners.contains(l)) {
            // The list is cloned, changed, then reassigned, so a fire loop already running keeps
            // its old Vector; removing a listener that was never added does nothing.
            Vector v = (Vector) popupListeners.clone();

            v.removeElement(l);
            popupListeners = v;
        }
    }

    synchronized void addPopupMenuListener(PopupMenuListener l) {
        Vector v = (popupListeners == null) ? new Vector(2) : (Vector) popupListeners.clone();

        // Duplicates are ignored, and listeners are notified in the order they were added.
        if (!v.contains(l)) {
            v.addElement(l);
            popupListeners = v;
        }
    }

    /*
   * Notifies <code>PopupMenuListeners</code> that the popup will
   * become visible.
   */
    void firePopupMenuWillBecomeVisible() {
        if (this.popupListeners != null) {
            // The field is read once into a local; an add or remove during dispatch assigns a new
            // Vector, so this loop keeps a fixed list and size.
            Vector listeners = this.popupListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((PopupMenuListener) listeners.elementAt(i)).popupMenuWillBecomeVisible(
                        event);
            }
        }
    }

    /*
   * Notifies <code>PopupMenuListeners</code> that the popup will
   * become invisible.
   */
    void firePopupMenuWillBecomeInvisible() {
        if (this.popupListeners != null) {
            Vector listeners = this.popupListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((PopupMenuListener) listeners.elementAt(i)).popupMenuWillBecomeInvisible(
                        event);
            }
        }
    }

    /*
   * Notifies <code>PopupMenuListeners</code> that the popup is
   * canceled.
   */
    void firePopupMenuCanceled() {
        if (this.popupListeners != null) {
            Vector listeners = this.popupListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((PopupMenuListener) listeners.elementAt(i)).popupMenuCanceled(
                        event);
            }
        }
    }

    public void setListening(boolean onoff) {
        if (onoff) {
            // The two masks are separate bits, so their sum equals their bitwise OR. The listener
            // is registered before the visible notice is fired.
            Toolkit.getDefaultToolkit().addAWTEventListener(this,
                    AWTEvent.MOUSE_EVENT_MASK + AWTEvent.FOCUS_EVENT_MASK);
            firePopupMenuWillBecomeVisible();
        } else {
            Toolkit.getDefaultToolkit().removeAWTEventListener(this);
            firePopupMenuWillBecomeInvisible();
        }
    }

    public void eventDispatched(AWTEvent event) {
        // only capture focus while it's visible
        if (event instanceof FocusEvent) {
            FocusEvent fEvent = (FocusEvent) event;

            // A temporary focus change skips this block and then returns at the MouseEvent test,
            // so it never hides the popup; a permanent one returns here whether or not it hid it.
            if (!fEvent.isTemporary()) {
                // Filter those focus events from popups
                if (popup.isVisible() &&
                        (fEvent.getID() == FocusEvent.FOCUS_GAINED) &&
                        isOutsidePopup(fEvent.getComponent())) {
                    popup.hidePopup();
                }

                return;
            }
        }

        if (!(event instanceof MouseEvent)) {
            return;
        }

        // only capture mouse clicks outside it's range
        MouseEvent mEvent = (MouseEvent) event;

        if (mEvent.getID() == MouseEvent.MOUSE_PRESSED) {
            Point mPoint = new Point(mEvent.getPoint());
            // getPoint is relative to the source component, so it is converted to screen
            // coordinates to compare it with popup.getScreenBounds().
            SwingUtilities.convertPointToScreen(mPoint, mEvent.getComponent());

            // Both tests must hold: a press inside the popup's screen rectangle, or on a component
            // inside a popup or menu, leaves the popup open.
            if (popup.isVisible() &&
                    !popup.getScreenBounds().contains(mPoint) &&
                    isOutsidePopup(mEvent.getComponent())) {
                popup.hidePopup();
            }
        }
    }

    protected boolean isOutsidePopup(Component newComp) {
        // We are outside if we are not a JMenuItem (or JPopupMenu)
        // and we are not a child of an InsightPopup
        Container parent = (Container) newComp;
        boolean retval = true;

        // Menu items and popup menus count as inside, so clicking a context menu does not hide the
        // insight.
        if ((parent instanceof JPopupMenu) ||
                (parent instanceof JMenuItem)) {
            return false;
        }

        // Walks up the parent chain; for a button in a panel inside the popup, the loop meets the
        // InsightPopup and returns false, while reaching null means outside.
        while (parent != null) {
            if (parent instanceof InsightPopup) {
                return false;
            }

            parent = parent.getParent();
        }

        return retval;
    }

    /**
     * String used in code, stored encoded.
     */
    private static final String strings = decode("");

    // Decodes a string constant with a repeating five character XOR key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();

        // Each character is XORed with a key picked by its index mod 5; for index 7, 7 % 5 = 2
        // selects key 8. XORing twice with the same key gives back the input, and the result is
        // interned.
        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 40;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
