package dev.kit.hud;

/**
 * Application name of {@link TrayController}: the platform drop zone behind a {@link HudWindow}.
 */
public interface HudBackend extends TrayController {
}
