/*
 * Always-on-top, non-opaque window that shows one notification pane. It sizes itself to the
 * content, asks its manager for a stacked position, and reports its own showing and hiding back
 * through component events. Those events are what advance the manager's window list and queue.
 */
package dev.kit.hud;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRootPane;

public class TrayNotificationWindow extends NotificationWindowBase implements ComponentListener {

    TrayNotificationPane pane = new TrayNotificationPane();
    TrayNotificationManager manager;
    
    
    public TrayNotificationWindow(TrayNotificationManager m) {
    
        manager = m;
        setAlwaysOnTop(true);
    
        // A new root pane with a non-opaque content pane lets the window show the pane's painting
        // without a background fill.
        JRootPane p = new JRootPane();
        ((JComponent) p.getContentPane()).setOpaque(false);
        setRootPane(p);
        
        getContentPane().add(pane);
        addComponentListener(this);
        animation.setDuration(500);
        animation.setDelay(25);
        
    }
    
    @Override
    public boolean isOpaque() {
    
        return false;
    }
    
    
    public synchronized void showMessage(Icon icon, String message, String linkText) {
    
        // Shows a notification whose link has no action.
        display(icon, message, linkText, null);
    }
    
    
    public synchronized void display(Icon icon, String message, String linkText, NotificationAction linkAction) {
    
        pane.setIcon(icon);
        pane.setMessage(message);
        pane.setLinkText(linkText);
        pane.setLinkAction(linkAction);
        pane.setActive(true);
        // pack must come before computeLocation, which reads this window's width and height.
        pack();
    
        setLocation(manager.computeLocation(this));
        setVisible(true);
    }
    
    @Override
    public void setVisible(boolean v) {
        
        super.setVisible(v);
        
        // When controlFlag is zero, showing calls only onShown and hiding calls onHidden.
        if (v) { pane.onShown(); if (HUDOptions.controlFlag == 0) return; }
        pane.onHidden();
    }

    
    public void componentResized(ComponentEvent e) { }
    public void componentMoved(ComponentEvent e) { }
    /**
     * These two events are how the manager learns of this window, so setVisible(false) is what
     * frees a slot and disposes it.
     */
    public void componentShown(ComponentEvent e) { manager.addWindow(this); }
    public void componentHidden(ComponentEvent e) { manager.removeWindow(this); }

}
