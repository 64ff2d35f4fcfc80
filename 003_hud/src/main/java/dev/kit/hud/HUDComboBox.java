package dev.kit.hud;

import javax.swing.JComboBox;

/**
 * HUD combo box; its package holds the check-mark images of {@link CheckBoxIcon}.
 */
public class HUDComboBox<E> extends JComboBox<E> {
}
