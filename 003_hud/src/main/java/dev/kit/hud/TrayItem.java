/*
 * One tray notification entry: icon, text, link text and action, bound at construction to the
 * manager that owns it.
 */
package dev.kit.hud;

import javax.swing.Icon;

public class TrayItem {
    Icon icon;
    String text;
    String linkText;
    NotificationAction action;

    final TrayNotificationManager owner;

    /**
     * Package-private, so entries are created only within this package.
     */
    TrayItem(TrayNotificationManager owner, Icon icon, String text,
             String linkText, NotificationAction action) {
        this.owner = owner;
        this.icon = icon;
        this.text = text;
        this.linkText = linkText;
        this.action = action;
    }
}
