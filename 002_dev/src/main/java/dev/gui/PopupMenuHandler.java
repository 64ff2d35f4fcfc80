/*
 * Attaches a popup menu to a component, turning its mouse events, and optionally its key events,
 * into popup display, double-click default actions and accelerator handling. Before a mouse-driven
 * popup appears, a PopupHandler looked up by component type in a static registry can prepare the
 * component, and that same handler also receives the menu's visibility events. Showing is deferred
 * through SwingUtilities.invokeLater to a PopupShowTask, which consults the overridable
 * canShowPopup and getPopupLocation hooks. uninstall removes the listeners added here.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

public class PopupMenuHandler implements PopupMenuListener {
    //----------------------------------------------------------------
    protected static final Hashtable handlers = new Hashtable();

    static {
        // Register a default set of handlers
        registerHandler(JList.class.getName(), new ListPopupHandler());
        registerHandler(JTable.class.getName(), new TablePopupSelector());
        registerHandler(JTree.class.getName(), new TreePopupSelector());
        registerHandler(JTextComponent.class.getName(), new TextComponentPopupCaret());
    }

    //----------------------------------------------------------------
    protected JPopupMenu popupMenu = null;
    protected JMenuItem defaultItem = null;
    protected boolean enabled = true;
    protected Component component;
    /**
     * Built eagerly but added to the component only when the constructor's useKeyEvents flag is
     * set.
     */
    protected KeyAdapter keyListener = new KeyPressListener(this);
    /**
     * The same instance goes on the component and, optionally, its parent, so uninstall can remove
     * it from both.
     */
    MouseAdapter mouseListener = new MouseEventForwarder(this);

    //----------------------------------------------------------------
    public PopupMenuHandler(Component component, JPopupMenu popupMenu) {
        this(component, popupMenu, null, false, false);
    }

    //----------------------------------------------------------------
    public PopupMenuHandler(
            Component component, JPopupMenu popupMenu,
            JMenuItem defaultItem) {
        this(component, popupMenu, defaultItem, false, false);
    }

    //----------------------------------------------------------------
    public PopupMenuHandler(
            Component component, JPopupMenu popupMenu,
            JMenuItem defaultItem, boolean useParentsMouseEvents) {
        this(component, popupMenu, defaultItem, useParentsMouseEvents, false);
    }

    //----------------------------------------------------------------
    public PopupMenuHandler(
            Component component, JPopupMenu popupMenu,
            JMenuItem defaultItem, boolean useParentsMouseEvents,
            boolean useKeyEvents) {
        super();

        this.component = component;
        this.popupMenu = popupMenu;
        this.defaultItem = defaultItem;
        // Listening to its own menu lets visibility events be routed to the registered handler of
        // the menu's invoker.
        this.popupMenu.addPopupMenuListener(this);

        this.component.addMouseListener(mouseListener);
        if (useParentsMouseEvents) {
            // The parent is read once, here; a component with no parent yet gets no parent
            // listener.
            if (this.component.getParent() != null) {
                this.component.getParent().addMouseListener(mouseListener);
            }
        }
        if (useKeyEvents) {
            this.component.addKeyListener(keyListener);
        }
    }

    //----------------------------------------------------------------
    public void updateUI() {
        SwingUtilities.updateComponentTreeUI(popupMenu);
    }

    //----------------------------------------------------------------
    public void uninstall() {
        this.popupMenu.removePopupMenuListener(this);

        this.component.removeMouseListener(mouseListener);
        // Removes from the parent the component has at this moment; AWT ignores removal of a
        // listener that is not registered, so this is harmless when none was added.
        if (this.component.getParent() != null) {
            this.component.getParent().removeMouseListener(mouseListener);
        }
        this.component.removeKeyListener(keyListener);
    }

    //----------------------------------------------------------------
    public void setEnabled(boolean newState) {
        enabled = newState;
    }

    //----------------------------------------------------------------
    public boolean isEnabled() {
        return enabled;
    }

    //----------------------------------------------------------------
    protected void handleMousePressed(MouseEvent e) {

        // The popup trigger is checked on press, click and release because platforms differ on
        // which mouse event carries it.
        if (e.isPopupTrigger()) {
            showPopup(e);
            return;
        }

        // A left-button double press fires the default item, if one was given, as if it had been
        // chosen from the menu.
        if ((e.getClickCount() == 2) && (
                (e.getModifiers() & InputEvent.BUTTON1_MASK)
                        == InputEvent.BUTTON1_MASK)) {
            if (defaultItem != null) {
                defaultItem.doClick();
            }
        }
    }

    //----------------------------------------------------------------
    protected void handleMouseClicked(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
            return;
        }
    }

    //----------------------------------------------------------------
    protected void handleMouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
            return;
        }
    }

    //----------------------------------------------------------------
    protected void focusComponent(Component component) {
        if (!(component instanceof JViewport)) {
            component.requestFocus();
        }
    }

    //----------------------------------------------------------------
    protected void showPopup(MouseEvent e) {
        Component component = e.getComponent();
        Point location = e.getPoint();
        showPopup(component, location);
    }

    //----------------------------------------------------------------
    public void showPopup(Component component, Point location) {
        showPopup(component, location, true);
    }

    //----------------------------------------------------------------
    public void showPopup(Component component, Point location, boolean invokePrepare) {
        // A disabled handler shows nothing and skips the preparation step too.
        if (!isEnabled()) {
            return;
        }

        // Preparation runs synchronously, before the deferred show, so whatever the handler
        // changes is already in place when the menu appears.
        if (invokePrepare) {
            PopupHandler handler = findHandler(component);
            if (handler != null) {
                handler.prepareForPopup(component, popupMenu, location);
            }
        }

        // The actual show waits until pending events have been processed on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new PopupShowTask(this, component, location));
    }

    protected boolean canShowPopup(Component component, Point location) {
        return true;
    }

    protected Point getPopupLocation(Point location, Component component) {
        // Default returns a copy of the given point unchanged; overrides can offset it.
        return new Point(location);
    }

    protected void handleKeyPressed(KeyEvent e) {
        try {
            // Alt+F10 opens the menu at the component's top-left corner without the preparation
            // step.
            if ((e.getKeyCode() == KeyEvent.VK_F10)
                    && e.isAltDown()) {
                // popup menu on first component
                showPopup(e.getComponent(), new Point(0, 0), false);
                return;
            }
            KeyStroke keystroke;
            // Typed events carry only a character, so they are matched by character; other events
            // by key code and modifiers as a key-press stroke.
            if (e.getID() == KeyEvent.KEY_TYPED) {
                keystroke = KeyStroke.getKeyStroke(e.getKeyChar());
            } else {
                keystroke = KeyStroke.getKeyStroke(
                        e.getKeyCode(),
                        e.getModifiers(),
                        false);
            }
            // Only direct children of the popup are searched, so items inside submenus are not
            // matched here; the first matching item wins.
            Component[] c = popupMenu.getComponents();
            for (int i = 0; i < c.length; i++) {
                if (c[i] instanceof JMenuItem) {
                    JMenuItem menuItem = (JMenuItem) c[i];
                    if ((menuItem.getAccelerator() != null)
                            && menuItem.getAccelerator().equals(keystroke)) {
                        // simulate menu handling
                        if (popupMenu.isVisible()) {
                            popupMenu.setVisible(false);
                        }
                        menuItem.doClick();
                        return;
                    }
                }
            }
        } catch (Throwable thr) {
            // Any failure, including one thrown by the clicked item's action, is printed rather
            // than propagated out of the key listener.
            thr.printStackTrace(System.err);
        }
    }

    //----------------------------------------------------------------
    public static void registerHandler(String componentClassName, PopupHandler handler) {
        handlers.put(componentClassName, handler);
    }

    //----------------------------------------------------------------
    public static void unregisterHandler(String componentClassName, PopupHandler handler) {
        handlers.remove(componentClassName);
    }

    //----------------------------------------------------------------
    protected static PopupHandler findHandler(Object object) {
        // Hashtable key order is unspecified, so when several registered classes match one object,
        // such as a class and its subclass, which handler is returned is not fixed. Each name is
        // loaded with Class.forName on every lookup; a name that cannot be loaded is printed and
        // skipped.
        Enumeration keys = handlers.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();

            try {
                Class cls = Class.forName(key);
                // isInstance lets subclasses and implementors of a registered type match too; a
                // null object matches nothing, giving null.
                if (cls.isInstance(object)) {
                    return (PopupHandler) handlers.get(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    //----------------------------------------------------------------
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // The menu's current invoker decides which registered handler hears the event; with no
        // match the event is dropped.
        Component invoker = popupMenu.getInvoker();
        PopupMenuListener listener = findHandler(invoker);
        if (listener != null) {
            listener.popupMenuWillBecomeVisible(e);
        }
    }

    //----------------------------------------------------------------
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        Component invoker = popupMenu.getInvoker();
        PopupMenuListener listener = findHandler(invoker);
        if (listener != null) {
            listener.popupMenuWillBecomeInvisible(e);
        }
    }

    //----------------------------------------------------------------
    public void popupMenuCanceled(PopupMenuEvent e) {
        Component invoker = popupMenu.getInvoker();
        PopupMenuListener listener = findHandler(invoker);
        if (listener != null) {
            listener.popupMenuCanceled(e);
        }
    }

} // end of class PopupMenuHandler
