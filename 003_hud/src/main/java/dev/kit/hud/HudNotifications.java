package dev.kit.hud;

/**
 * Holds the tray notification provider in use; {@link HUDOptions#getInstance()} posts through it.
 */
public class HudNotifications {
    /**
     * The shared manager is used until setCurrent replaces it.
     */
    protected static TrayNotifications current = TrayNotificationManager.getInstance();

    public static TrayNotifications getCurrent() {
        return current;
    }

    public static void setCurrent(TrayNotifications notifications) {
        // Null is accepted; getInstance then falls back to the manager.
        current = notifications;
    }
}
