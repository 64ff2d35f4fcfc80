package dev.kit.hud;

import java.awt.Color;

/**
 * Application name of {@link GradientLineBorder}.
 */
public class HudBorder extends GradientLineBorder {
    public HudBorder(Color color, int radius, int thickness, boolean inset) {
        super(color, radius, thickness, inset);
    }
}
