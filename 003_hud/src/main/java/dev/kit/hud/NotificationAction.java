/*
 * Callback with one no-argument method, given to a notification as the action for its link.
 */
package dev.kit.hud;

public interface NotificationAction {
    
    public abstract void onAction();
}
