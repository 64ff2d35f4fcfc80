package dev.kit.hud;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * Push button of the HUD theme, the sibling of {@link HudToggleButton}: painted by
 * {@link GlassButtonUI} on a {@link ButtonBorder}.
 */
public class GlassButton extends JButton {
    public GlassButton(String text) {
        super(text);
    }

    public Color[] getColors() {
        return HudPainter.grayPalette;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The border is painted first as the background under the text, since paintBorder below is
        // empty.
        super.paintBorder(g);
        super.paintComponent(g);
    }

    @Override
    protected void paintBorder(Graphics g) {
    }

    @Override
    public void updateUI() {
        // Runs on every look-and-feel change, so these settings always replace the look and feel's
        // defaults.
        setUI(new GlassButtonUI());
        setBorder(new ButtonBorder());
        setForeground(Color.WHITE);
        setMargin(new Insets(2, 8, 2, 8));
    }
}
