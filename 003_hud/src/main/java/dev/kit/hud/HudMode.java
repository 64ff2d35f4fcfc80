package dev.kit.hud;

/**
 * Application name of {@link ViewType}: the state of the drop zone.
 */
public enum HudMode {
    Off, Dropzone
}
