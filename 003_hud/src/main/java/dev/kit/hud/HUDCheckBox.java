package dev.kit.hud;

import javax.swing.JCheckBox;

/**
 * HUD check box, painted by {@link GlassCheckBoxUI} with a {@link CheckBoxIcon}, optionally
 * on a button.
 */
public class HUDCheckBox extends JCheckBox {
    protected boolean buttonStyle;

    public boolean isButtonStyle() {
        return buttonStyle;
    }

    @Override
    public void updateUI() {
        // Always the HUD delegate, whatever the look and feel.
        setUI(new GlassCheckBoxUI());
    }
}
