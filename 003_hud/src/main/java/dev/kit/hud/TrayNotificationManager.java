/*
 * Queues and positions tray notifications for one shared manager. show opens a
 * TrayNotificationWindow while fewer than MAX_WINDOWS are open, and otherwise keeps the request in
 * pending. Windows report themselves through addWindow and removeWindow when they are shown or
 * hidden. Each removal disposes the window and promotes the oldest pending request.
 * computeLocation stacks a new window at the screen's right edge, above the bottom inset or below
 * a top inset.
 */
package dev.kit.hud;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public class TrayNotificationManager extends HUDOptions {

    protected static TrayNotificationManager instance;
    /**
     * First-in-first-out list of requests that arrived while MAX_WINDOWS windows were open.
     */
    protected List<TrayItem> pending = new ArrayList<TrayItem>();
    /**
     * Windows currently shown, filled by componentShown, so a window is not yet in it while its
     * own location is computed.
     */
    protected List<TrayNotificationWindow> windows = new ArrayList<TrayNotificationWindow>();
    public static final int MAX_WINDOWS = 5;
    public static final int WINDOW_SPACING = 5;
    
    public static TrayNotificationManager getInstance() {
        
        if (instance == null) {
            
            instance = new TrayNotificationManager();
        }
    
        return instance;
    }
    
    @Override
    public synchronized void show(final Icon icon, final String message, final String linkText, final NotificationAction linkAction) {
    	
        // Excess requests wait in pending.
        if (windows.size() < MAX_WINDOWS) {
            
            showNow(icon, message, linkText, linkAction);
            // When controlFlag is zero, a request that was just shown returns here and is not also
            // queued.
            if (HUDOptions.controlFlag == 0) return;
        } 
        pending.add(new TrayItem(this, icon, message, linkText, linkAction));
    }
    
    /**
     * Drops the queued notifications and hides the visible ones.
     */
    public synchronized void dismiss() {
        // Clearing pending first stops removeWindow from opening queued items as the visible
        // windows close.
        pending.clear();
        // Iterates over a copy because hiding fires componentHidden, which calls removeWindow and
        // edits windows.
        for (TrayNotificationWindow w : new ArrayList<TrayNotificationWindow>(windows)) {
            w.setVisible(false);
        }
    }
    
    protected synchronized void showNow(Icon icon, String message, String linkText, NotificationAction linkAction) {
    
        new TrayNotificationWindow(this).display(icon, message, linkText, linkAction);
    }
    
    protected synchronized void addWindow(TrayNotificationWindow w) {
        
        windows.add(w);
    }
    
    protected synchronized void removeWindow(TrayNotificationWindow w) {
    
        windows.remove(w);
        w.dispose();
    
        if (!pending.isEmpty() && windows.size() < MAX_WINDOWS) {
            
            // remove(0) takes the oldest queued request first.
            TrayItem i = pending.remove(0);
            showNow(i.icon, i.text, i.linkText, i.action);
        }
    }
    
    protected Point computeLocation(TrayNotificationWindow w) {
        
        int j = HUDOptions.controlFlag;
        
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(w.getGraphicsConfiguration());
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        int offset = 10;
        int windowGap = 10;
        for(Iterator<TrayNotificationWindow> iter = windows.iterator(); iter.hasNext(); ) { // <- goes through notification windows and adds up their heights
            TrayNotificationWindow visibleWindow = iter.next();
            // Example: two open windows 80 high give an offset of 10 + 85 + 85 = 180, so the new
            // window sits 180 pixels past the bottom or top inset.
            offset += visibleWindow.getHeight() + WINDOW_SPACING;
            if (j != 0) break;
        }
        
        Point p;
        if (!hasTopInset(w, insets)) { 
            p = new Point(screenSize.width - insets.right - w.getWidth(), screenSize.height - insets.bottom - w.getHeight() - offset); // bottom right corner
            if (j == 0) {
                // windowGap keeps a 10 pixel margin from the right inset.
                p.x -= windowGap;
                return p;
            }
        }

        p = new Point(screenSize.width - insets.right - w.getWidth(), insets.top + offset); // top right corner
        p.x -= windowGap;
    
        return p;        
    }
    
    protected boolean hasTopInset(TrayNotificationWindow w, Insets i) {

        return i.top > 0;
    }
}
