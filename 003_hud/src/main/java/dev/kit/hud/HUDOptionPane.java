/*
 * Builds a rounded, translucent message panel with a bold title, the text, an optional standard
 * option-pane icon and right-aligned Cancel and OK glass buttons chosen by bit flags. The panel is
 * the action listener of both buttons and of a one-shot close timer. Each of them records a result
 * and disposes the enclosing window. The timer starts when the panel is added to a hierarchy with
 * autoClose set and stops on removal, so setAutoClose must come before showing.
 */
package dev.kit.hud;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * HUD message, information and confirm pane: a title, a text and its buttons, shown in an
 * {@link UndecoratedDialog}. It closes its window when a button is pressed, or by itself after
 * {@link #AUTO_CLOSE_DELAY} when auto-close is set, and keeps the pressed button as its result.
 * <p>
 * <code>buttons</code> is a set of {@link #OK_BUTTON}, {@link #ACCEPT_BUTTON} (both an OK
 * button) and {@link #CANCEL_BUTTON}; <code>type</code> is {@link #INFORMATION} or
 * {@link #QUESTION} for an icon, anything else for none.
 */
public class HUDOptionPane extends JPanel implements ActionListener {
    public static final Color OPAQUE_BACKGROUND = new Color(40, 40, 40);
    public static final int OK_BUTTON = 1, ACCEPT_BUTTON = 8, CANCEL_BUTTON = 16;
    public static final int INFORMATION = 1, QUESTION = 3;
    public static final int CLOSED = 0, CANCEL = 2, OK = 4;
    public static final int AUTO_CLOSE_DELAY = 4000;

    protected int result = CLOSED;
    protected int shadowSize = 6;
    protected boolean autoClose;
    /**
     * Fires once, because repeats are turned off in the constructor, and reaches actionPerformed
     * with itself as source.
     */
    protected Timer closeTimer = new Timer(AUTO_CLOSE_DELAY, this);
    protected JButton okButton;
    protected JButton cancelButton;

    public HUDOptionPane(String title, String text, int buttons, int type) {
        super(new BorderLayout(10, 8));
        setOpaque(false);
        setBackground(new Color(0, 0, 0, 208));
        closeTimer.setRepeats(false);
        JLabel lblTitle = new HUDLabel(title);
        lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD));
        add(lblTitle, BorderLayout.NORTH);
        add(new HUDLabel(text), BorderLayout.CENTER);
        if (type == INFORMATION || type == QUESTION) {
            add(new JLabel(UIManager.getIcon(type == QUESTION ? "OptionPane.questionIcon" : "OptionPane.informationIcon")), BorderLayout.WEST);
        }
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        pnlButtons.setOpaque(false);
        // Cancel is added before OK, so in the right-aligned row OK sits at the far right.
        if ((buttons & CANCEL_BUTTON) != 0) {
            cancelButton = new GlassButton(UIManager.getString("OptionPane.cancelButtonText"));
            cancelButton.addActionListener(this);
            pnlButtons.add(cancelButton);
        }
        // OK_BUTTON and ACCEPT_BUTTON produce the same single button; passing 9, with both bits
        // set, still creates only one.
        if ((buttons & (OK_BUTTON | ACCEPT_BUTTON)) != 0) {
            okButton = new GlassButton(UIManager.getString("OptionPane.okButtonText"));
            okButton.addActionListener(this);
            pnlButtons.add(okButton);
        }
        add(pnlButtons, BorderLayout.SOUTH);
        // Builds the initial border from the default shadow of 6: 18 pixels top and bottom, 20
        // left and right.
        setShadowSize(shadowSize);
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        setBorder(new EmptyBorder(12 + shadowSize, 14 + shadowSize, 12 + shadowSize, 14 + shadowSize));
    }

    public int getResult() {
        return result;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (okButton != null) {
            // getRootPane needs the panel inside a window's hierarchy, so the default button is
            // set here and not in the constructor.
            getRootPane().setDefaultButton(okButton);
        }
        if (autoClose) {
            closeTimer.start();
        }
    }

    @Override
    public void removeNotify() {
        closeTimer.stop();
        super.removeNotify();
    }

    public void actionPerformed(ActionEvent e) {
        // A source that is neither button, which here is the close timer, gives CLOSED.
        result = e.getSource() == okButton ? OK : e.getSource() == cancelButton ? CANCEL : CLOSED;
        Window w = SwingUtilities.getWindowAncestor(this);
        if (w != null) {
            w.dispose();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Each shadow layer is one pixel further in and darker: alpha 8, 16, up to 48 for the
        // default 6 layers, shifted 2 pixels down.
        for (int i = 0; i < shadowSize; i++) {
            g2.setColor(new Color(0, 0, 0, 8 + 8 * i));
            g2.fillRoundRect(i, i + 2, getWidth() - 2 * i, getHeight() - 2 * i - 2, 24, 24);
        }
        g2.setColor(getBackground());
        g2.fillRoundRect(shadowSize, shadowSize, getWidth() - 2 * shadowSize, getHeight() - 2 * shadowSize, 16, 16);
        g2.dispose();
    }
}
