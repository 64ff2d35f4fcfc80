package dev.gui;

import java.awt.Color;

import javax.swing.UIManager;

/** The colour the look and feel defines under a key (black where it defines none). */
public class NamedColor extends Color {

    static final long serialVersionUID = 1L;

    public NamedColor(String uiKey) {
        // Copies the colour once, alpha included; later look-and-feel changes don't alter it.
        super(lookup(uiKey), true);
    }

    static int lookup(String uiKey) {
        Color color = UIManager.getColor(uiKey);
        return (color != null) ? color.getRGB() : Color.BLACK.getRGB();
    }
}
