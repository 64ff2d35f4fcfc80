package dev.kit.hud;

/**
 * Application name of {@link DropzoneManager}: drop zone and tray window of the application.
 */
public class HudWindow extends DropzoneManager {
    public HudWindow(HudBackend backend, HudHost callback) {
        super(backend, callback);
    }

    public void setMode(HudMode mode) {
        setState(ViewType.valueOf(mode.name()));
    }

    public void setPosition(HudPosition position) {
        setAction(Side.valueOf(position.name()));
    }

    public HudPosition getPosition() {
        return HudPosition.valueOf(getAction().name());
    }

    public void dispose() {
        setState(ViewType.Off);
        shutdown();
    }
}
