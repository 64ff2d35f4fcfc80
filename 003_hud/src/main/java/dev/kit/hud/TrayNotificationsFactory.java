package dev.kit.hud;

public class TrayNotificationsFactory {
    public static TrayNotifications getDefault() {
        return TrayNotificationManager.getInstance();
    }
}
