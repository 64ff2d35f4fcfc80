package dev.kit.hud;

/**
 * The Swing drop zone ({@link DropHost}) as a {@link HudBackend}, for every platform but macOS.
 */
public class SwingHudBackend extends DropHost implements HudBackend {
}
