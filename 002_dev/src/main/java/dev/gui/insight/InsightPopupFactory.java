package dev.gui.insight;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;

/**
 * This takes the place of javax.swing.PopupFactory for insight popup windows.
 */
public class InsightPopupFactory {
    /**
     * Creates an appropriate <code>InsightPopup</code> for the passed in
     * parameters, choosing the kind of popup automatically.
     *
     * @param owner  Component to use to get parent <code>Window</code>
     * @param screenLocation where <code>Popup</code> should be placed
     * @param requestSize    requested size of <code>Popup</code>.
     * @return new <code>InsightPopup</code>
     */
    public static InsightPopup createPopup(Window owner,
                                            Point screenLocation,
                                            Dimension requestSize) {
        return createPopupMode(owner, screenLocation, requestSize,
                InsightPopup.TYPE_NONE);
    }

    /**
     * Create an Insight using a specific mode.  A panel popup is added to the
     * layered pane of the owner; a window popup is created separately.
     * Returns <code>null</code> for an unknown mode.
     */
    public static InsightPopup createPopupMode(Window owner,
                                                Point screenLocation,
                                                Dimension requestSize,
                                                int requestedMode) {
        InsightPopup popup = null;

        switch (chooseKind(owner, screenLocation, requestSize,
                requestedMode)) {
            case InsightPopup.TYPE_PANEL:
                // Return our special panel.
                popup = new InsightPopupFactory$InsightPopupPanel(owner);
                ((RootPaneContainer) owner).getLayeredPane().
                        add((InsightPopupFactory$InsightPopupPanel) popup, JLayeredPane.POPUP_LAYER);

                break;
            case InsightPopup.TYPE_WINDOW:
                popup = new InsightPopupFactory$InsightPopupWindow(owner);
                break;
        }

        return popup;
    }

    // Decide what kind of window to build - depends on the mode, but in
    // auto-mode we'll decide whether we need a window or not.
    public static int chooseKind(Window owner, Point screenLocation,
                                 Dimension requestSize,
                                 int requestedMode) {
        int baseMode = requestedMode;

        if (requestedMode == InsightPopup.TYPE_NONE) {
            // If we haven't specified which kind of popup, go by whether it
            // fits inside the owner window.
            if (owner.getBounds().
                    contains(new Rectangle(screenLocation, requestSize))) {
                baseMode = InsightPopup.TYPE_PANEL;
            } else {
                baseMode = InsightPopup.TYPE_WINDOW;
            }
        }

        return baseMode;
    }

    // Does nothing.
    public static void disposePopup(InsightPopup targetPopup) {
    }
}
