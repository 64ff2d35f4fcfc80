package dev.kit.hud;

/**
 * A tray notification provider; {@link HUDOptions} is the HUD one.
 */
public interface TrayNotifications {
    /**
     * Closes this provider's notifications; the tray manager removes all its windows.
     */
    void dismiss();
}
