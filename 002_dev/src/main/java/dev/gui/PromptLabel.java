/*
 * Draws prompt text over an empty text component in the look and feel's inactive text colour.
 * paint hands over to the inherited painting only while the prompt is allowed, and paintContent,
 * getContentWidth and getContentHeight all measure with the text component's font rather than this
 * renderer's.
 */
package dev.gui;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/** Paints grey prompt text inside a text component while the component holds no text. */
public class PromptLabel extends AlignedRenderer {

    static final long serialVersionUID = 1L;

    protected JTextComponent textComponent;
    protected String text;
    protected boolean showWhenFocused;

    public PromptLabel(JTextComponent textComponent, String text, boolean showWhenFocused, int alignment) {
        this.textComponent = textComponent;
        this.text = text;
        this.showWhenFocused = showWhenFocused;
        this.alignment = alignment;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * setText does not repaint by itself, so call refresh afterwards to show the new prompt.
     */
    public void refresh() {
        textComponent.repaint();
    }

    public void paint(Graphics g, Component c) {
        // Draws only when there is prompt text, the document length is 0, and either
        // showWhenFocused is set or the component lacks focus. Typing one character removes the
        // prompt at the next repaint.
        if (text != null && textComponent.getDocument().getLength() == 0
                && (showWhenFocused || !textComponent.hasFocus())) {
            super.paint(g, c);
        }
    }

    protected void paintContent(Graphics g, Component c) {
        FontMetrics fm = textComponent.getFontMetrics(textComponent.getFont());
        g.setFont(textComponent.getFont());
        g.setColor(UIManager.getColor("textInactiveText"));
        // The baseline sits at the ascent, so the top of the text lines up with y = 0 of the given
        // graphics.
        g.drawString(text, 0, fm.getAscent());
    }

    public int getContentWidth(Graphics g, Component c) {
        return textComponent.getFontMetrics(textComponent.getFont()).stringWidth(text);
    }

    public int getContentHeight(Graphics g, Component c) {
        return textComponent.getFontMetrics(textComponent.getFont()).getHeight();
    }
}
