package dev.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.UIManager;

/** A title followed by a horizontal line to the right edge. */
public class DividerLabel extends JLabel {

    static final long serialVersionUID = 1L;

    /** Gap between the title and the line. */
    protected int spacing = 4;

    public DividerLabel() {
    }

    public DividerLabel(String text) {
        super(text);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        repaint();
    }

    /** At least high enough for the line when there is no title. */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Three pixels leave room for the line, at half the height, when the title is empty.
        d.height = Math.max(d.height, 3);
        return d;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Insets insets = getInsets();
        String text = getText();
        int x = insets.left;
        if (text != null && text.length() > 0) {
            // For example, a left inset of 2, a title 40 pixels wide and spacing 4 start the line
            // at x = 46.
            x += getFontMetrics(getFont()).stringWidth(text) + spacing;
        }
        int y = getHeight() / 2;
        g.setColor(UIManager.getColor("Separator.foreground"));
        // Minus one because drawLine includes its end point, so the line stops inside the right
        // inset.
        g.drawLine(x, y, getWidth() - insets.right - 1, y);
    }
}
