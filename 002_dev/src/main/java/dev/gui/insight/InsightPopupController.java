package dev.gui.insight;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

/**
 * This class allows any JComponent to have an optional insight popup attached
 * to it.  The popup is tracked through the <code>PopupMenuListener</code>
 * interface for notifications that it will be shown and hidden.  Key events
 * are forwarded to registered listeners and the UI is refreshed when the
 * look and feel changes.
 */
public class InsightPopupController implements KeyListener, PopupMenuListener,
        PropertyChangeListener {

    /**
     * Popup currently in use.
     */
    protected InsightPopup popup = null;

    /**
     * Popup content to display.
     */
    private InsightPopupComponent target = null;

    /**
     * Component to which the popup is anchored.
     */
    private Component anchor = null;

    /**
     * Keeps track of whether the anchor had focus when the popup was displayed.
     */
    private boolean hadFocus = false;

    /**
     * Determines whether the popup is currently on screen.
     */
    private boolean visible = false;

    /**
     * Whether the popup location is adjusted to fit on screen.
     */
    protected boolean enabled = true;

    /**
     * List used to manage the key listeners on this component.
     */
    private transient Vector keyListeners;

    /**
     * List used to manage the PopupMenu listeners on this component.
     */
    private transient Vector popupListeners;

    // Cleared when the popup is hidden.
    protected Component pendingComponent = null;

    /**
     * Reuse the panel based popup between invocations
     */
    protected InsightPopup panelCache;

    /**
     * Reuse the window based popup between invocations
     */
    protected InsightPopup windowCache;

    /**
     * Parent insight window that this window is attached on.
     */
    private InsightPopupController parent = null;

    /**
     * Any sub-window insights on this class.
     */
    private List children = new ArrayList(0);

    /**
     * Default constructor
     *
     * @param target JComponent associated with this Controller
     */
    public InsightPopupController(InsightPopupComponent target) {
        super();

        // Make sure we are working with a JComponent
        if (!(target instanceof JComponent)) {
            throw new IllegalArgumentException(strings[1]);
        }

        this.target = target;

        registerLookAndFeelListener();
    }

    /**
     * Show the insight at the component's cursor position
     *
     * @param comp JTextComponent to use as a guide for the popup menu
     *             position.  This is usually the same component for which this
     *             menu has been activated.
     */
    public void showAtCaret(JTextComponent comp) {
        showAtOffset(comp, comp.getCaretPosition());
    }

    /**
     * Show the insight at a specified Offset in the given component.
     *
     * @param comp   JTextComponent to reference for the popup menu position.
     *               This is usually the same component for which this menu has
     *               been activated.
     * @param offset offset in the component's document for the popup menu
     *               position.
     */
    public void showAtOffset(JTextComponent comp, int offset) {
        showAtOffsetScroll(comp, offset, true);
    }

    /**
     * Show the insight at a specified Offset in the given component.
     *
     * @param comp   JTextComponent to reference for the popup menu position.
     *               This is usually the same component for which this menu has
     *               been activated.
     * @param offset offset in the component's document for the popup menu
     *               position.
     * @param scroll if <code>true</code> then scroll the component so that the
     *               offset is visible.
     */
    public void showAtOffsetScroll(JTextComponent comp, int offset,
                                   boolean scroll) {
        try {
            Rectangle r = comp.modelToView(offset);

            if (scroll) {
                comp.scrollRectToVisible(r);
            }

            showAtWithOffset(comp, r.getLocation().x, r.getLocation().y + r.height, -1, r.height);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Show the insight below the specified component
     *
     * @param comp Component used as a reference for the popup menu
     *             position.  The popup menu will be positioned below the
     *             object.
     */
    public void showBelow(Component comp) {
        showAt(comp, comp.getX(), comp.getY() + comp.getHeight());
    }

    public void showAt(Component parent, int x, int y) {
        showPopup(parent, x, y, -1, -1, InsightPopup.TYPE_NONE);
    }

    public void showAtWithOffset(Component parent, int x, int y, int offsetX,
                                 int offsetY) {
        showPopup(parent, x, y, offsetX, offsetY, InsightPopup.TYPE_NONE);
    }

    /**
     * Returns whether the popup location is adjusted so that the popup stays
     * on screen.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Displays the popup menu at the specified position.
     *
     * The method is invoked from <code>showAt</code> and
     * <code>showAtOffset</code> methods.
     *
     * @param parent Insight anchor component
     * @param x      Suggested insight location X
     * @param y      Suggested insight location Y
     */
    public void showPopup(Component parent, int x, int y, int offsetX,
                          int offsetY, int suggestedPlacement) {
        if (isVisible()) {
            hide();
        }

        JComponent component = (JComponent) target;

        this.anchor = parent;
        component.setPreferredSize(null);

        Point aPos = new Point(x, y);
        SwingUtilities.convertPointToScreen(aPos, parent);
        target.setAnchorPoint(aPos);              // User preferred position

        Dimension preferred = component.getPreferredSize();
        Point location;

        if (isEnabled()) {
            location = computeLocation(x, y, offsetX, offsetY);
        } else {
            location = new Point(x, y);
            SwingUtilities.convertPointToScreen(location, this.anchor);
        }

        hadFocus = this.anchor.hasFocus();

        setVisible(true);
        placePopupMode(location, preferred, suggestedPlacement);

        Dimension placedSize = component.getPreferredSize();

        if (target.getVerticalPlacement() == InsightPopupComponent.PLACEMENT_BELOW) {
            popup.setScreenLocation(location);
        } else {
            popup.setScreenLocation(new Point(location.x, location.y +
                    preferred.height - placedSize.height));
        }

        // Depending on the component, we can reduce resizing popups by
        // providing a preferredSize and simply setting the size to it.
        resizePopup(popup, placedSize);

        // Do a validate here so that the popup contents will be placed and
        // sized properly before it is shown.
        popup.validate();
        popup.setVisible(true);
    }

    /**
     * Sets the size of the popup before being made visible.
     *
     * By default just adds 1 to the height of the provided dimension.
     *
     * @param popup     InsightPopup to resize.
     * @param preferred Dimension according to the popup target's preferred size.
     */
    protected void resizePopup(InsightPopup popup, Dimension preferred) {
        preferred.height += 1;
        popup.setSize(preferred);
    }

    /**
     * Make the insight window disappear
     *
     * @param doDeselection if <code>false</code> the focus is not given back
     *                      to the anchor component.
     */
    public void hidePopup(boolean doDeselection) {
        if (isVisible() && popup != null) {
            if (!doDeselection) {
                hadFocus = false;
            }

            popup.setVisible(false);
        }
    }

    /**
     * Hide the insight window
     */
    public void hide() {
        hidePopup(true);
    }

    /**
     * For a given position, check that the popup will be shown fully on screen.
     * If not, try to make it fit on screen as much as possible.
     *
     * @param x       Suggested insight location X
     * @param y       Suggested insight location Y
     * @param offsetX An offset in the X direction
     * @param offsetY An offset in the Y direction
     */
    protected Point computeLocation(int x, int y, int offsetX, int offsetY) {
        return clampToScreen(anchor,(Component)target,x,y,offsetX,offsetY);
    }

    public static Point clampToScreen(Component parent, Component target,
                                      int x, int y, int offsetX, int offsetY) {
        Point p = new Point(x, y);
        SwingUtilities.convertPointToScreen(p, parent);

        GraphicsConfiguration gcThatWeAreOn = null;
        GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice[] gs = ge.getScreenDevices();

        for (int j = 0; j < gs.length; j++) {
            if (gs[j].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsDevice gd = gs[j];
                GraphicsConfiguration gc = gd.getDefaultConfiguration();

                if (gc.getBounds().contains(p)) {

                    gcThatWeAreOn = gc;

                    break;
                }
            }
        }

        if (gcThatWeAreOn == null) {
            gcThatWeAreOn = parent.getGraphicsConfiguration();
        }

        Rectangle screenBounds = gcThatWeAreOn.getBounds();
        Insets screenInsets =
                Toolkit.getDefaultToolkit().getScreenInsets(gcThatWeAreOn);

        screenBounds.x += screenInsets.left;
        screenBounds.y += screenInsets.top;
        screenBounds.width -=
                Math.abs(screenInsets.left + screenInsets.right);
        screenBounds.height -=
                Math.abs(screenInsets.top + screenInsets.bottom);

        Dimension bounds = target.getPreferredSize();
        // Horizontal placement: 3 by default, 4 when moved to the left of the anchor
        int placement = InsightPopupComponent.PLACEMENT_RIGHT;

        if (p.x < screenBounds.x) {
            p.x = screenBounds.x;
        } else if ((p.x + bounds.width) > (screenBounds.x + screenBounds.width)) {

            if (offsetX == -1) {
                p.x = screenBounds.x + screenBounds.width - bounds.width;
            } else {
                placement = InsightPopupComponent.PLACEMENT_LEFT;
                p.x -= (bounds.width + offsetX);
            }
        }

        if (target instanceof InsightPopupComponent) {
            ((InsightPopupComponent) target).setHorizontalPlacement(placement);
        }

        // Vertical placement: 2 by default, 1 when moved above the anchor
        placement = InsightPopupComponent.PLACEMENT_BELOW;

        if (p.y < screenBounds.y) {
            p.y = screenBounds.y;
        } else if ((p.y + bounds.height) > (screenBounds.y + screenBounds.height)) {
            if (offsetY == -1) {
                p.y = screenBounds.y + screenBounds.height - bounds.height;
            } else {
                placement = InsightPopupComponent.PLACEMENT_ABOVE;
                p.y -= (bounds.height + offsetY);
            }
        }

        if (target instanceof InsightPopupComponent) {
            ((InsightPopupComponent) target).setVerticalPlacement(placement);
        }

        return p;
    }

    /**
     * Remove the specified key listener from the list so it no longer receives
     * KeyEvent events.
     */
    public synchronized void removeKeyListener(KeyListener l) {
        if ((keyListeners != null) && keyListeners.contains(l)) {
            Vector v = (Vector) keyListeners.clone();

            v.removeElement(l);
            keyListeners = v;
        }

        ((JComponent) target).removeKeyListener(l);
    }

    /**
     * Add the specified key listener to the list so that it can receive
     * KeyEvent events.
     */
    public synchronized void addKeyListener(KeyListener l) {
        Vector v = (keyListeners == null) ? new Vector(2) : (Vector) keyListeners.clone();

        if (!v.contains(l)) {
            v.addElement(l);
            keyListeners = v;
        }
    }

    /**
     * Fire the keyListeners so that any additional Component's can respond to
     * the <code>KeyEvent</code>
     *
     * @param keyEvent The <code>KeyEvent</code> that started this sequence of
     *                 events.
     */
    protected void fireKeyTyped(KeyEvent keyEvent) {
        if (this.keyListeners != null) {
            Vector listeners = this.keyListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((KeyListener) listeners.elementAt(i)).keyTyped(keyEvent);
            }
        }
    }

    /**
     * Fire the keyListeners so that any additional Component's can respond to
     * the <code>KeyEvent</code>
     *
     * @param keyEvent The <code>KeyEvent</code> that started this sequence of
     *                 events.
     */
    protected void fireKeyPressed(KeyEvent keyEvent) {
        if (this.keyListeners != null) {
            Vector listeners = this.keyListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((KeyListener) listeners.elementAt(i)).keyPressed(keyEvent);
            }
        }
    }

    /**
     * Fire the keyListeners so that any additional Component's can respond to
     * the <code>KeyEvent</code>
     *
     * @param keyEvent The <code>KeyEvent</code> that started this sequence of
     *                 events.
     */
    protected void fireKeyReleased(KeyEvent keyEvent) {
        if (this.keyListeners != null) {
            Vector listeners = this.keyListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((KeyListener) listeners.elementAt(i)).keyReleased(keyEvent);
            }
        }
    }

    /**
     * Forwards keyTyped events to the registered key listeners while a popup
     * is in use.
     *
     * @param e The <code>KeyEvent</code> we are listening for.
     */
    public void keyTyped(KeyEvent e) {
        if (popup == null) {
            return;
        } else {
            fireKeyTyped(e);
        }
    }

    /**
     * Respond to any keyPressed events.  ESCAPE hides the child popups, or
     * this popup when there are none; other keys are forwarded to the
     * listeners and the popup component.
     *
     * @param e The <code>KeyEvent</code> we are listening for.
     */
    public void keyPressed(KeyEvent e) {
        if (e.isConsumed() || (popup == null)) {
            return;
        }

        if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) &&
                (e.getModifiers() == 0)) {
            if (this.getChildren().isEmpty()) {
                e.consume();

                if (popup == null) {
                    return;
                }

                popup.disposePopup();
                this.hide();
            } else {
                e.consume();
                while (!this.getChildren().isEmpty()) ((InsightPopupController) this.getChildren().get(0)).hide();
            }
        } else {
            fireKeyPressed(e);

            // Allow the component to do an action based on a key
            target.keyPressed(e);
        }
    }

    /**
     * Forwards keyReleased events to the registered key listeners and the
     * popup component while a popup is in use.
     *
     * @param e The <code>KeyEvent</code> we are listening for.
     */
    public void keyReleased(KeyEvent e) {
        if (popup == null) {
            return;
        } else {
            fireKeyReleased(e);

            // Allow the component to do an action based on a key
            target.keyReleased(e);
        }
    }

    /**
     * Called whenever the popup is about to become visible.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        firePopupMenuWillBecomeVisible(e);
        anchor.addKeyListener(this);
        anchor.addFocusListener(target);

        ((JComponent) target).addKeyListener(this);

        if (this.getParentPopup() != null) {
            this.getParentPopup().getChildren().add(this);
        }
    }

    /**
     * Called whenever the popup is no longer visible.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        firePopupMenuWillBecomeInvisible(e);
        this.anchor.removeKeyListener(this);
        this.anchor.removeFocusListener(target);

        ((JComponent) target).removeKeyListener(this);

        while (!this.getChildren().isEmpty()) ((InsightPopupController) this.getChildren().get(0)).hide();

        if (this.getParentPopup() != null) {
            this.getParentPopup().getTarget().showInsight();
            this.getParentPopup().getChildren().remove(this);
            this.setParentPopup(null);
        }

        // Set the component focus
        boolean setFocus = hadFocus;
        Component previousAnchor = anchor;

        anchor = null;

        setVisible(false);
        recyclePopup();

        // If I had the focus, give it back to the component that had the focus
        // previously
        if (setFocus) {
            previousAnchor.requestFocus();
        }

        pendingComponent = null;
    }

    /**
     * Called whenever the popup is canceled.
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        firePopupMenuCanceled(e);
    }

    public boolean isVisible() {
        return visible;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Removes a <code>PopupMenuListener</code>.
     *
     * @param l the <code>PopupMenuListener</code> to remove
     */
    public synchronized void removePopupMenuListener(PopupMenuListener l) {
        if ((popupListeners != null) && popupListeners.contains(l)) {
            Vector v = (Vector) popupListeners.clone();

            v.removeElement(l);
            popupListeners = v;
        }
    }

    /**
     * Appends the specified <code>PopupMenuListener</code> to the end of the
     * listener list. The listeners are notified in the order in which
     * they were added.
     *
     * @param l the <code>PopupMenuListener</code> to add
     */
    public synchronized void addPopupMenuListener(PopupMenuListener l) {
        Vector v = (popupListeners == null) ? new Vector(2) : (Vector) popupListeners.clone();

        if (!v.contains(l)) {
            v.addElement(l);
            popupListeners = v;
        }
    }

    /*
	 * Notifies <code>PopupMenuListeners</code> that the popup will
	 * become visible.
	 */
    protected void firePopupMenuWillBecomeVisible(PopupMenuEvent e) {
        if (this.popupListeners != null) {
            Vector listeners = this.popupListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((PopupMenuListener) listeners.elementAt(i)).popupMenuWillBecomeVisible(e);
            }
        }
    }

    /*
	 * Notifies <code>PopupMenuListeners</code> that the popup will
	 * become invisible.
	 */
    protected void firePopupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (this.popupListeners != null) {
            Vector listeners = this.popupListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((PopupMenuListener) listeners.elementAt(i)).popupMenuWillBecomeInvisible(e);
            }
        }
    }

    /*
	 * Notifies <code>PopupMenuListeners</code> that the popup is
	 * canceled.
	 */
    protected void firePopupMenuCanceled(PopupMenuEvent e) {
        if (this.popupListeners != null) {
            Vector listeners = this.popupListeners;
            int numListeners = listeners.size();

            for (int i = 0; i < numListeners; i++) {
                ((PopupMenuListener) listeners.elementAt(i)).popupMenuCanceled(e);
            }
        }
    }

    public Component getAnchor() {
        return anchor;
    }

    /**
     * Updates the UI of the popup component tree.
     */
    public void refreshUI() {
        SwingUtilities.updateComponentTreeUI((JComponent) target);
    }

    /**
     * Called when a UIManager property changes.
     *
     * @param ev PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent ev) {
        if (ev.getPropertyName().equals(strings[0])) {
            refreshUI();
        }
    }

    /**
     * Adds this object to the UIManager as a <code>PropertyChange</code>
     * listener.  It is removed again in {@link #dispose()}.
     */
    private void registerLookAndFeelListener() {
        UIManager.addPropertyChangeListener(this);
    }

    // Choose the popup for the given location using automatic placement.
    protected void placePopup(Point p, Dimension screenBounds) {
        placePopupMode(p, screenBounds, InsightPopup.TYPE_NONE);
    }

    // Allow suggestion of the placement mode - this allows auto funkiness for
    // free as well as explicit overrides
    protected void placePopupMode(Point location, Dimension popupSize,
                                  int suggestedPlacement) {
        recyclePopup();

        Window newParentWindow = SwingUtilities.getWindowAncestor(anchor);

        switch (InsightPopupFactory.chooseKind(newParentWindow,
                location, popupSize,
                suggestedPlacement)) {
            case InsightPopup.TYPE_PANEL:

                popup = panelCache;

                break;
            case InsightPopup.TYPE_WINDOW:

                popup = windowCache;

                break;
        }

        if (popup == null) {
            popup = InsightPopupFactory.createPopupMode(newParentWindow, location,
                    popupSize, suggestedPlacement);
        }

        popup.addPopupMenuListener(this);
        popup.setPopupComponent(target);
    }

    /**
     * Called to handle caching of popups when they're hidden (or when creation
     * of a new popup is expected).
     */
    protected void recyclePopup() {
        if (popup != null) {
            popup.removePopupMenuListener(this);
            popup.setPopupComponent(null);

            if (popup.getPopupType() == InsightPopup.TYPE_WINDOW) {
                windowCache = popup;
            } else {
                panelCache = popup;
            }

            popup = null;
        }
    }

    /**
     * Called when this object is no longer in use so that we remove ourselves
     * as a listener to the UIManager and release our popup windows.
     */
    public void dispose() {
        if (panelCache != null) {
            InsightPopupFactory.disposePopup(panelCache);
            panelCache = null;
        }

        if (windowCache != null) {
            InsightPopupFactory.disposePopup(windowCache);
            windowCache = null;
        }

        UIManager.removePropertyChangeListener(this);

        target.hideInsight();
    }

    /**
     * Add the specified listener to the popup component so that it can
     * receive MouseEvents events.
     */
    public void addMouseListener(MouseListener l) {
        ((JComponent) target).addMouseListener(l);
    }

    /**
     * Remove the specified mouse listener from the popup component so that it
     * no longer receives MouseEvents events.
     */
    public void removeMouseListener(MouseListener l) {
        ((JComponent) target).removeMouseListener(l);
    }

    /**
     * Return the parent window or <code>null</code> if no parent is set.
     *
     * @return parent window or <code>null</code> if no parent is set
     */
    public InsightPopupController getParentPopup() {
        return parent;
    }

    /**
     * Set the parent window.  Set to <code>null</code> to remove the parent.
     *
     * @param win Parent window to set as this window's parent, or
     *            <code>null</code> if the parent is to be removed.
     */
    public void setParentPopup(InsightPopupController win) {
        if (parent != null) {
            parent.getChildren().remove(this);
        }

        parent = win;
    }

    List getChildren() {
        return children;
    }


    public InsightPopupComponent getTarget() {
        return target;
    }

    /**
     * List of strings used in code, stored encoded.
     */
    private static final String strings[] = {
            decode(""),
            decode("")
    };

    // Decodes a string constant with a repeating five character XOR key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int key;

            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 77;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }

}
