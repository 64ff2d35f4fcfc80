/*
 * Lays out a notification's icon, HUD message and a blue hand-cursor link in a rounded translucent
 * panel at least 260 pixels wide. The pane hides its window by calling setVisible(false) on it.
 * That happens when an enabled link is clicked, after its action runs if one is set, or when the
 * one-shot five-second timer fires. The owner calls onShown and onHidden so that each display
 * restarts the timer and a hidden pane's timer is stopped.
 */
package dev.kit.hud;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * Body of a tray notification: icon, message and a link. The link runs its action; the link
 * or the end of the display time hides the window, which moves the queue on.
 */
public class TrayNotificationPane extends TransparentPane implements ActionListener {
    public static final int DISPLAY_TIME = 5000;

    protected JLabel iconLabel = new JLabel();
    protected HUDLabel messageLabel = new HUDLabel();
    protected JLabel link = new JLabel();
    protected NotificationAction linkAction;
    protected Timer hideTimer = new Timer(DISPLAY_TIME, this);

    public TrayNotificationPane() {
        super(new BorderLayout(8, 4));
        setRadius(8);
        setFillBackground(true);
        setBackground(new Color(0, 0, 0, 208));
        setBorder(new EmptyBorder(10, 10, 10, 10));
        hideTimer.setRepeats(false);
        link.setForeground(new Color(128, 192, 255));
        link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A link disabled through setActive(false) ignores clicks, so neither the action
                // runs nor the window hides.
                if (link.isEnabled()) {
                    if (linkAction != null) {
                        linkAction.onAction();
                    }
                    hideWindow();
                }
            }
        });
        add(iconLabel, BorderLayout.WEST);
        add(messageLabel, BorderLayout.CENTER);
        add(link, BorderLayout.SOUTH);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Only widens: a 200-wide layout becomes 260, and a 300-wide one stays 300.
        d.width = Math.max(d.width, 260);
        return d;
    }

    public void setIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    public void setLinkText(String text) {
        link.setText(text);
    }

    public void setLinkAction(NotificationAction action) {
        linkAction = action;
    }

    public void setActive(boolean active) {
        link.setEnabled(active);
    }

    public void onShown() {
        // restart rather than start, so a notification shown again gets the full display time from
        // now.
        hideTimer.restart();
    }

    public void onHidden() {
        hideTimer.stop();
    }

    public void actionPerformed(ActionEvent e) {
        hideWindow();
    }

    protected void hideWindow() {
        Window w = SwingUtilities.getWindowAncestor(this);
        if (w != null) {
            w.setVisible(false);
        }
    }
}
