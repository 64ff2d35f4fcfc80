/*
 * Keeps an ordered list of painters for one component and paints each of them over it in that
 * order; adding or removing a painter repaints only when the list actually changes.
 */
package dev.gui;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/** Holds a component's painters and paints them, in the order they were added. */
public class ComponentPainterSupport {

    protected JComponent component;
    protected List<Painter> painters = new ArrayList<Painter>();

    public ComponentPainterSupport(JComponent component) {
        this.component = component;
    }

    public void addPainter(Painter painter) {
        // A painter equal to one already held is not added a second time.
        if (!painters.contains(painter)) {
            painters.add(painter);
            component.repaint();
        }
    }

    public void removePainter(Painter painter) {
        if (painters.remove(painter)) {
            component.repaint();
        }
    }

    public void paint(Graphics g) {
        // Loops over a copy, so a painter may add or remove painters while painting.
        for (Painter painter : new ArrayList<Painter>(painters)) {
            painter.paint(g, component);
        }
    }
}
