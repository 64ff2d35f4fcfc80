package dev.kit.hud;

import javax.swing.Icon;

/**
 * Application name of {@link MessageFrame}: the main frame, which shows the HUD messages.
 */
public class HudFrame extends MessageFrame {
    public boolean showConfirm(String title, String text) {
        return askConfirm(title, text);
    }

    public void showMessage(Icon icon, String title, String text, boolean modal) {
        showIconMessage(icon, title, text, modal);
    }

    public void showError(String title, String text) {
        showInfo(title, text);
    }
}
