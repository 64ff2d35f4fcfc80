package dev.gui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI of {@link ColoredLabel}: paints the label, then marks it in the label's colour by its
 * border style: NONE nothing, UNDERLINE underline of the text, BOTTOM_LINE line along the bottom edge,
 * TOP_LINE line along the top edge, TEXT_FRAME frame round the text, LABEL_FRAME frame round the label.
 */
public class StyledUnderlineLabelUI extends BasicLabelUI {

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        ColoredLabel label = (ColoredLabel) c;
        // Without a colour no mark is drawn, whatever the border style.
        if (label.getColor() == null) {
            return;
        }
        g.setColor(label.getColor());
        Rectangle text = new Rectangle();
        // With no text, the rectangle stays empty at 0,0.
        if (label.getText() != null) {
            // The text is taken to start at the left inset.
            text.setBounds(label.getInsets().left, 0, c.getFontMetrics(c.getFont()).stringWidth(label.getText()),
                    c.getFontMetrics(c.getFont()).getHeight());
            // Centred vertically: a label height of 20 and a font height of 14 give y 3.
            text.y = (c.getHeight() - text.height) / 2;
        }
        // Last pixel row of the label.
        int bottom = c.getHeight() - 1;
        switch (label.getBorderStyle()) {
            case ColoredLabel.UNDERLINE:
                g.drawLine(text.x, text.y + text.height - 1, text.x + text.width, text.y + text.height - 1);
                break;
            case ColoredLabel.BOTTOM_LINE:
                g.drawLine(0, bottom, c.getWidth() - 1, bottom);
                break;
            case ColoredLabel.TOP_LINE:
                g.drawLine(0, 0, c.getWidth() - 1, 0);
                break;
            case ColoredLabel.TEXT_FRAME:
                // Extends one pixel left of the text, running from text.x - 1 to text.x +
                // text.width.
                g.drawRect(text.x - 1, text.y, text.width + 1, text.height - 1);
                break;
            case ColoredLabel.LABEL_FRAME:
                g.drawRect(0, 0, c.getWidth() - 1, bottom);
                break;
            default:
                break;
        }
    }
}
