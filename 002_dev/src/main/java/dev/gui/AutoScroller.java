/*
 * Scrolls a Scrollable Swing component while a drag hovers near its edges during drag and drop. On
 * drag enter it asks the component's transfer handler whether the data can be imported. If so, it
 * records the pointer, computes the visible rectangle and an inner active rectangle, and creates a
 * Swing timer on first use. Drag-over events start the timer while the pointer stays within a
 * small threshold of its last position and stop it on larger moves. Each tick recomputes the
 * rectangles and scrolls one unit toward any edge margin holding the pointer. Exit and drop stop
 * the timer and clear the component and point, and subclasses can hook each stage through the
 * protected methods.
 */
package dev.gui;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.UIResource;

/**
 * Implements UIResource, the Swing marker interface for objects installed by a look and feel.
 */
public class AutoScroller
    implements DropTargetListener, UIResource, ActionListener {

    /**
     * Created lazily in ensureTimer and reused for every later drag; its ticks call
     * actionPerformed on this object.
     */
    private Timer scrollTimer;
    /**
     * Pointer position from the latest drag event, shared between dragOver and the timer tick, so
     * both touch it under this object's lock; null after reset.
     */
    private Point lastPoint;
    /**
     * Visible part of the component, which is the outer edge of the scroll zone.
     */
    private Rectangle visibleBounds = new Rectangle();
    /**
     * Visible rectangle shrunk by one unit increment on each side; a pointer inside visibleBounds
     * but outside this rectangle triggers scrolling.
     */
    private Rectangle activeBounds = new Rectangle();
    /**
     * Largest per-axis move, in pixels, between two drag events that still keeps the timer
     * running; ensureTimer may replace it with a desktop property value.
     */
    private int dragThreshold = 10;
    /**
     * Result of canImport at drag enter; when false, every later callback does nothing except
     * reset.
     */
    private boolean importable;
    private JComponent component;
    /**
     * Desktop property names read by ensureTimer: index 0 for the initial delay, 1 for the drag
     * threshold and 2 for the repeat interval.
     */
    private static final String[] DESKTOP_PROPERTIES = strings();

    /**
     * Protected, so instances are created through subclasses or from within this package.
     */
    protected AutoScroller() { }

    /**
     * Hooks called only for importable drags; they are empty here so a subclass overrides only the
     * ones it needs.
     */
    protected void onDragEnter(JComponent c) { }

    protected void onDragOver(JComponent c, Point p) { }

    protected void onDragExit(JComponent c) { }

    protected void onDrop(JComponent c) { }

    /**
     * Recomputes both rectangles from the component's current visible rect, so they stay correct
     * after each scroll. Example: visible (0,0,200,100) with unit increments of 16 on every side
     * gives active bounds (16,16,168,68), leaving 16-pixel margins. A component that is not
     * Scrollable gets zero margins, so its active bounds equal the visible rect.
     */
    void updateBounds(JComponent c) {
        Rectangle visible = c.getVisibleRect();
        visibleBounds.setBounds(
                visible.x, visible.y, visible.width, visible.height);
        
        // compute the active bounds
        Insets margins = new Insets(0, 0, 0, 0);
        
        if (c instanceof Scrollable) {
            Scrollable scrollable = (Scrollable)c;
            margins.left = scrollable.getScrollableUnitIncrement(
                        visible, SwingConstants.HORIZONTAL, 1);
            margins.top = scrollable.getScrollableUnitIncrement(
                        visible, SwingConstants.VERTICAL, 1);
            margins.right = scrollable.getScrollableUnitIncrement(
                        visible, SwingConstants.HORIZONTAL, -1);
            margins.bottom = scrollable.getScrollableUnitIncrement(
                        visible, SwingConstants.VERTICAL, -1);
        }
        
        activeBounds.setBounds(
                visible.x + margins.left, 
                visible.y + margins.top, 
                visible.width - (margins.left + margins.right), 
                visible.height - (margins.top + margins.bottom));
    } 

    /**
     * Scrolls one unit step per axis toward whichever margin holds the point, by asking the
     * component to make visible a strip just outside the current view. Vertical and horizontal are
     * handled independently, so a point in a corner scrolls diagonally.
     */
    void autoScroll(JComponent c, Point currentPoint) {
        if (c instanceof Scrollable) {
            Scrollable scrollable = (Scrollable)c;

            // vertical
            
            if (currentPoint.y < activeBounds.y) {
                
                int unitIncrement = scrollable.getScrollableUnitIncrement(
                        visibleBounds, SwingConstants.VERTICAL, 1);
                
                // Strip of unitIncrement height directly above the visible area; for example,
                // visible y 200 and an increment of 16 give a target at y 184.
                Rectangle target = new Rectangle(
                        activeBounds.x, 
                        visibleBounds.y - unitIncrement, 
                        activeBounds.width, 
                        unitIncrement);

                c.scrollRectToVisible(target);
            } else if (currentPoint.y > activeBounds.y + activeBounds.height) {

                int unitIncrement = scrollable.getScrollableUnitIncrement(
                        visibleBounds, SwingConstants.VERTICAL, -1);
                
                // Strip that starts at the bottom edge of the visible area, so making it visible
                // moves the view down.
                Rectangle target = new Rectangle(
                        activeBounds.x,
                        visibleBounds.y + visibleBounds.height,
                        activeBounds.width,
                        unitIncrement);

                c.scrollRectToVisible(target);
            }
            
            // horizontal

            if (currentPoint.x < activeBounds.x) {
                
                int unitIncrement = scrollable.getScrollableUnitIncrement(
                        visibleBounds, SwingConstants.HORIZONTAL, 1);
                
                // Strip of unitIncrement width just left of the visible area; the right-hand
                // branch below mirrors it at the right edge.
                Rectangle target = new Rectangle(
                        visibleBounds.x - unitIncrement,
                        activeBounds.y, 
                        unitIncrement, 
                        activeBounds.height);

                c.scrollRectToVisible(target);
            } else if (currentPoint.x > activeBounds.x + activeBounds.width) {
                
                int unitIncrement = scrollable.getScrollableUnitIncrement(
                        visibleBounds, SwingConstants.HORIZONTAL, -1);
                
                Rectangle target = new Rectangle(
                        visibleBounds.x + visibleBounds.width,
                        activeBounds.y,
                        unitIncrement,
                        activeBounds.height);

                c.scrollRectToVisible(target);
            }
        }
    }

    /**
     * Builds the timer only on the first importable drag. Delays default to 100 ms and the
     * threshold to 10, and each desktop property lookup sits in its own try block. A missing or
     * non-Integer value therefore keeps its default without affecting the other lookups.
     */
    private void ensureTimer() {
        if (scrollTimer == null) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            
            int initialDelay = 100, interval = 100;
            
            try {
                initialDelay = ((Integer) toolkit.getDesktopProperty(DESKTOP_PROPERTIES[0])).intValue();
            }
            catch (Exception e) { }
            
            try {
                interval = ((Integer) toolkit.getDesktopProperty(DESKTOP_PROPERTIES[2])).intValue();
            }
            catch (Exception e) { }
            
            scrollTimer = new Timer(interval, this);
            
            // Coalescing merges queued ticks into one if the event thread falls behind, so the
            // view does not jump several units at once.
            scrollTimer.setCoalesce(true);
            scrollTimer.setInitialDelay(initialDelay);
            
            try {
                dragThreshold = ((Integer) toolkit.getDesktopProperty(
                        DESKTOP_PROPERTIES[1])).intValue();
            }
            catch (Exception e) { }
        }
    }
    
    /**
     * Casts the drop target's component to JComponent, which throws ClassCastException for any
     * other kind of component.
     */
    static JComponent getComponent(DropTargetEvent e) {
        DropTargetContext context = e.getDropTargetContext();
        return (JComponent)context.getComponent();
    }
    
    /**
     * Timer tick, synchronized with the block in dragOver so lastPoint is not replaced mid-check.
     * Bounds are refreshed first because the previous tick may have scrolled the view.
     */
    public synchronized void actionPerformed(ActionEvent ev) {
        updateBounds(component);

        if (visibleBounds.contains(lastPoint) 
                && !activeBounds.contains(lastPoint)) {
            
            autoScroll(component, lastPoint);
        }
    }
    
    public void dragEnter(DropTargetDragEvent e) {
        component = getComponent(e);
        
        // Only when the transfer handler accepts the offered flavors does auto-scrolling get set
        // up.
        importable = component.getTransferHandler().canImport(component, 
                e.getCurrentDataFlavors());
        
        if (importable) {
            onDragEnter(component);
            
            lastPoint = e.getLocation();
            
            updateBounds(component);
            // Only creates the timer; dragOver starts it once the pointer settles.
            ensureTimer();
        }
    }
    
    public void dragOver(DropTargetDragEvent e) {
        if (importable) {
            Point p = e.getLocation();
            
            onDragOver(component, p);

            synchronized(this) {
                // a large move stops scrolling; otherwise the timer keeps running
                if ((Math.abs(p.x - lastPoint.x) > dragThreshold 
                        || Math.abs(p.y - lastPoint.y) > dragThreshold)) {
                    
                    if (scrollTimer.isRunning()) {
                        scrollTimer.stop();
                    }
                } else if (!scrollTimer.isRunning()) {
                    scrollTimer.start();
                }

                // Updated on every event, so the threshold compares consecutive events rather than
                // the start of a pause.
                lastPoint = p;
            }
        }
    }
    
    /**
     * Reset runs for non-importable drags too, so the timer never outlives the drag.
     */
    public void dragExit(DropTargetEvent e) {
        if (importable) {
            onDragExit(component);
        }
        reset();
    }
    
    public void drop(DropTargetDropEvent e) {
        if (importable) {
            onDrop(component);
        }
        reset();
    }
    
    public void dropActionChanged(DropTargetDragEvent e) { }
    
    /**
     * Stops the timer but keeps it for reuse; importable keeps its value until the next dragEnter.
     */
    private void reset() {
        if (scrollTimer != null) {
            scrollTimer.stop();
        }
        component = null;
        lastPoint = null;
    }

    /**
     * Builds each array entry by XORing every character of a text with a key chosen by its index
     * modulo 5, cycling through five fixed values.
     */
    private static String[] strings() {
        String[] strings = new String[3];
        String[] theStrings = strings;
        String encText = "";
        char[] chars = encText.toCharArray();
        
        for (int i = 0, keys = 5; i < chars.length; i++) {
            chars[i] ^= (i % keys == 0 ? 121 : 
                        i % keys == 1 ? 73 : 
                        i % keys == 2 ? 55 : 
                        i % keys == 3 ? 15 : 
                        49);
        }
        
        String decodedText = new String(chars).intern();
        strings[0] = decodedText;
        encText = "";
        chars = encText.toCharArray();
        
        for (int i = 0, keys = 5; i < chars.length; i++) {
            chars[i] ^= (i % keys == 0 ? 121 : 
                        i % keys == 1 ? 73 : 
                        i % keys == 2 ? 55 : 
                        i % keys == 3 ? 15 : 
                        49);
        }
        
        decodedText = new String(chars).intern();
        strings[1] = decodedText;
        encText = "";
        chars = encText.toCharArray();
        
        for (int i = 0, keys = 5; i < chars.length; i++) {
            chars[i] ^= (i % keys == 0 ? 121 : 
                        i % keys == 1 ? 73 : 
                        i % keys == 2 ? 55 : 
                        i % keys == 3 ? 15 : 
                        49);
        }
        
        decodedText = new String(chars).intern();
        strings[2] = decodedText;
        return theStrings;
    }

}
