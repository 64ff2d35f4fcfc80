package dev.kit.hud;

/**
 * Screen edge used by the drop zone and the tray window; <code>None</code> means off.
 */
public enum Side {
    /**
     * HudHost puts the tray window on the right for any value but Left.
     */
    None, Left, Right
}
