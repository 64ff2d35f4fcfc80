/*
 * Moves the window that holds a component when the user drags that component with the left mouse
 * button. A press records the pointer and window position in screen coordinates. Each drag moves
 * the window by the pointer's movement since the press, and release ends the drag. setComponent
 * moves the listener registration from the old component to the new one, and a null component
 * simply detaches it.
 */
package dev.kit.hud;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class WindowDragHandler implements MouseListener, MouseMotionListener {

    protected JComponent component;
    protected Point dragStart;
    protected Point windowStart;
    
    public WindowDragHandler() { }
    public WindowDragHandler(JComponent c) {
        setComponent(c);
    }
    
    public JComponent getComponent() {
    
        return component;
    }
    
    
    public void setComponent(JComponent c) {
        
        // The previous component's listeners are removed first, so it no longer starts drags.
        if (component != null) {
            
            component.removeMouseListener(this);
            component.removeMouseMotionListener(this);
        }
        
        component = c;
        
        if (component != null) {
            
            component.addMouseListener(this);
            component.addMouseMotionListener(this);
        }
    }

    public void mouseClicked(MouseEvent e) { }
    
    public void mousePressed(MouseEvent e) {
    
        if (SwingUtilities.isLeftMouseButton(e)) {
            
            Window w = SwingUtilities.getWindowAncestor(component);
            if (w != null) {
                
                dragStart = new Point(e.getPoint());
                // Screen coordinates are needed because the component travels with the window, so
                // its own coordinates would shift during the drag.
                SwingUtilities.convertPointToScreen(dragStart, component);
                windowStart =  new Point(w.getLocation());
            }
        }
    }
    
    public void mouseReleased(MouseEvent e) {
        
        if (SwingUtilities.isLeftMouseButton(e)) {
    
            // Clearing dragStart makes later drags do nothing unless a new press happens here.
            dragStart = null;
            windowStart = null;
        }
    }
    
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }


    public void mouseDragged(MouseEvent e) {
        
        if (SwingUtilities.isLeftMouseButton(e) && dragStart != null) {
            
            Point p = new Point(e.getPoint());
            SwingUtilities.convertPointToScreen(p, component);
            
            Window w = SwingUtilities.getWindowAncestor(component);
            if (w != null) {
                
                // Example: a window at (100, 50) with a press at screen (120, 60) and the pointer
                // now at (150, 40) moves to (130, 30).
                p = new Point(windowStart.x + p.x - dragStart.x, windowStart.y + p.y - dragStart.y);
                
                GraphicsConfiguration gc = component.getGraphicsConfiguration();
                Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
                
                // Without a graphics configuration, the whole default screen with zero insets is
                // assumed, so no clamping happens.
                Rectangle bounds = (gc == null) ?  new Rectangle(0, 0, ss.width, ss.height) : gc.getBounds();
                Insets insets = (gc == null) ? new Insets(0, 0, 0, 0) : Toolkit.getDefaultToolkit().getScreenInsets(gc);
                
                if (insets.top > 0) {
                    
                    // Only the top edge is limited. With a top inset of 25 on a screen starting at
                    // y 0, the window's top stops at y 25.
                    if (p.y < bounds.y + insets.top) {
                        
                        p.y = bounds.y + insets.top;
                    }
                }
                
                w.setLocation(p);
            }
        }
    }
    
    public void mouseMoved(MouseEvent e) { }
}
