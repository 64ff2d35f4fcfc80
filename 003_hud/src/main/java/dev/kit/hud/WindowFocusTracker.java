/*
 * Repaints a component when the focus changes on whichever window holds it. A hierarchy listener
 * moves the window-focus listener from the old ancestor to the new one each time the ancestor
 * changes.
 */
package dev.kit.hud;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Repaints a component when its window gains or loses the focus; follows the component
 * from window to window.
 */
public class WindowFocusTracker implements HierarchyListener, WindowFocusListener {
    final JComponent component;
    protected Window window;

    public WindowFocusTracker(JComponent component) {
        this.component = component;
        component.addHierarchyListener(this);
        // Called once with null to attach to any window the component is already in; the method
        // ignores its event argument.
        hierarchyChanged(null);
    }

    public void hierarchyChanged(HierarchyEvent e) {
        Window w = SwingUtilities.getWindowAncestor(component);
        if (w != window) {
            if (window != null) {
                window.removeWindowFocusListener(this);
            }
            window = w;
            if (w != null) {
                w.addWindowFocusListener(this);
            }
        }
    }

    public void windowGainedFocus(WindowEvent e) {
        component.repaint();
    }

    public void windowLostFocus(WindowEvent e) {
        component.repaint();
    }
}
