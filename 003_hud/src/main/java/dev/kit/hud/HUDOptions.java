/*
 * Base for tray notification providers. getInstance returns the current provider if it is a
 * HUDOptions, else TrayNotificationManager's instance. showNotification passes title as message
 * and text as link text, without an action.
 */
package dev.kit.hud;

import javax.swing.Icon;

/**
 * Base of the tray notification providers, and access to the one in use.
 */
public abstract class HUDOptions implements TrayNotifications {
    public static int branchFlag;
    public static int controlFlag;
    public static int mode;

    public static HUDOptions getInstance() {
        TrayNotifications current = HudNotifications.getCurrent();
        return current instanceof HUDOptions ? (HUDOptions) current : TrayNotificationManager.getInstance();
    }

    public abstract void show(Icon icon, String message, String linkText, NotificationAction linkAction);

    public void showNotification(Icon icon, String title, String text) {
        show(icon, title, text, null);
    }
}
