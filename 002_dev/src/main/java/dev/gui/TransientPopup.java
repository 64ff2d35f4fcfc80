/*
 * Small window that pops up next to a JComponent and holds a PopupTextField. attachTo installs
 * focus, key and mouse listeners on the component; setVisible(true) builds a fresh non-focusable
 * JWindow owned by the component's top-level window, and setVisible(false) disposes it. While
 * shown, a toolkit-wide mouse listener hides the popup on any mouse press. Registered
 * PopupListeners can move the popup before it appears and learn when it is hidden.
 */
package dev.gui;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class TransientPopup implements AWTEventListener
{
    //----------------------------------------------------------------
    protected FocusListener focusListener = new FocusLostHider(this);
    protected MouseListener mouseListener = new PopupDismissAdapter(this);
    protected KeyListener keyListener = new KeyInputListener(this);

    protected boolean visible = false;
    protected JComponent component;
    protected JWindow window;

    protected PopupTextField content = new PopupTextField(this);

    /**
     * Feeds a key press to the same key listener installed on the attached component.
     */
    public void forwardKeyPressed(KeyEvent evt) {
        keyListener.keyPressed(evt);
    }

    protected boolean isKeyAccepted(KeyEvent evt) {
        return true;
    }

    //----------------------------------------------------------------
    public TransientPopup() {
    }

    public TransientPopup(JComponent component) {
        attachTo(component);
    }

    /**
     * The component must be non-null; detach reverses exactly these three registrations.
     */
    public void attachTo(JComponent component) {
        this.component = component;

        this.component.addFocusListener(focusListener);
        this.component.addKeyListener(keyListener);
        this.component.addMouseListener(mouseListener);
    }

    public void detach() {
        if (this.component != null) {
            this.component.removeFocusListener(focusListener);
            this.component.removeKeyListener(keyListener);
            this.component.removeMouseListener(mouseListener);

            this.component = null;
        }
    }

    //----------------------------------------------------------------
    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        // Calls that repeat the current state do nothing, so each show is matched by one hide.
        if (this.visible == visible) {
            return;
        }
        if (visible) {
            Window topLevel = null;
            // The search starts at the parent; if no ancestor is a Window, for instance before the
            // component is added to one, the call returns with the popup still hidden.
            for (Container c = this.component.getParent(); c != null; c = c.getParent()) {
                if (c instanceof java.awt.Window) {
                    topLevel = (Window) c;
                    break;
                }
            }
            if (topLevel != null) {
                // Offset in component coordinates: 10 pixels right of and 20 above the component's
                // top-left. Listeners receive this same Point in fireShowing and may change it in
                // place before it is converted to screen coordinates.
                Point location = new Point(10, -20);

                fireShowing(location);

                // Clears the previous value while visible is still false.
                content.setPopupValue(null);

                this.window = new JWindow(topLevel);
                // A non-focusable window never takes keyboard focus away from the attached
                // component.
                window.setFocusableWindowState(false);
                window.getContentPane().add(content);
                window.pack();

                SwingUtilities.convertPointToScreen(location, this.component);
                this.window.setLocation(location);
                this.window.show();

                this.visible = true;
                // Added listener that should close the popup if somebody clicks somewhere else.
                try {
                    // Registration can be refused, for example by a security manager; the failure
                    // is ignored and outside clicks then do not close the popup.
                    Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
                } catch (Exception e) {
                }
            }
        } else {
            this.visible = false;

            // The content panel is taken out before disposal so the same instance can be added to
            // the next window.
            window.getContentPane().remove(content);
            window.hide();
            window.dispose();

            fireHidden();

            try {
                Toolkit.getDefaultToolkit().removeAWTEventListener(this);
            } catch (Exception e) {
            }
        }
    }

    //----------------------------------------------------------------
    public String getText() {
        return content.getPopupText();
    }

    public String getDescription() {
        return content.getPopupDescription();
    }

    public void setText(String value) {
        content.setPopupText(value);
    }

    // test

    public static void main(String[] args) {
        // Demo entry: attaches a popup to a focusable panel and shows the panel in a JCDialog.
        JPanel panel = new JPanel();

        new TransientPopup(panel);
        panel.setFocusable(true);

        panel.setPreferredSize(new Dimension(100, 100));

        JCDialog.showWithContent(new JCDialog(), panel);
    }

    //---------- PopupListener
    private transient Vector listeners;

    public synchronized void removeListener(PopupListener l) {
        if (listeners != null && listeners.contains(l)) {
            Vector newListeners = (Vector) listeners.clone();
            newListeners.removeElement(l);
            listeners = newListeners;
        }
    }

    public synchronized void addListener(PopupListener l) {
        // Copy-on-write: each change swaps in a new Vector, so a fire loop keeps walking the
        // snapshot it started with.
        Vector newListeners = (listeners == null) ? new Vector(2) : (Vector) listeners.clone();
        if (!newListeners.contains(l)) {
            newListeners.addElement(l);
            listeners = newListeners;
        }
    }

    protected void fireShowing(Point location) {
        if (listeners != null) {
            Vector l = listeners;
            for (int i = 0, nSize = l.size(); i < nSize; i++) {
                ((PopupListener) l.elementAt(i)).popupMoved(this, location);
            }
        }
    }

    protected void fireHidden() {
        if (listeners != null) {
            Vector l = listeners;
            for (int i = 0, nSize = l.size(); i < nSize; i++) {
                ((PopupListener) l.elementAt(i)).popupHidden(this);
            }
        }
    }

    protected void fireShown() {
        // Sends nothing while the popup is hidden.
        if (listeners != null && isVisible()) {
            Vector l = listeners;
            for (int i = 0, nSize = l.size(); i < nSize; i++) {
                ((PopupListener) l.elementAt(i)).popupHidden(this);
            }
        }
    }

    public void eventDispatched(AWTEvent event) {
        if (isVisible() && event instanceof MouseEvent) {
            // Any press, including one inside the popup window, closes it.
            if (event.getID() == MouseEvent.MOUSE_PRESSED) {
                setVisible(false);
            }
        }
    }

} // end of class TransientPopup
