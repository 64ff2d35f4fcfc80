package dev.kit.hud;

/**
 * What the HUD shows: nothing, the edge drop zone or the tray window.
 */
public enum ViewType {
    /**
     * TrayWindow replaces the drop zone while a drag is being handled.
     */
    Off, Dropzone, TrayWindow
}
