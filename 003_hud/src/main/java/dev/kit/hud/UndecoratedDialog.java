/*
 * Undecorated dialog that asks for a non-opaque window, then uses an 8-pixel HUD root pane margin
 * if that took effect, or 0 if the window stayed opaque.
 */
package dev.kit.hud;

import dev.gui.JCDialog;

import java.awt.Frame;

public class UndecoratedDialog extends JCDialog {
    public UndecoratedDialog() {
        initDialog();
    }

    public UndecoratedDialog(Frame owner) {
        super(owner);
        initDialog();
    }

    private void initDialog() {
        setUndecorated(true);
        FadeController.setWindowOpaque(this, false);
        setRootPane(new HudRootPane(FadeController.isWindowOpaque(this) ? 0 : 8));
    }
}
