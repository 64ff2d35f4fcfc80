/*
 * Holds a current side, accepts a drag listener with an initial side, and is released at shutdown.
 */
package dev.kit.hud;

public interface TrayController {
    Side getState();

    void setState(Side state);

    void register(DragListener listener, Side initialState);

    void release();
}
