package dev.kit.hud;

/**
 * Application name of {@link Side}: the screen edge of the drop zone.
 */
public enum HudPosition {
    None, Left, Right
}
