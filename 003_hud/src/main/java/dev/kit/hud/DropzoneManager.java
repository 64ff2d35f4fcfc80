/*
 * Switches between three views: nothing shown, a dropzone shown by the TrayController, or the tray
 * window. It keeps the controller and the tray host in step with the current side. Both
 * constructors register the manager as the controller's drag listener. A drag schedules
 * ShowTrayWindowTask on the event thread. setSide forwards the new side only to the view that is
 * active.
 */
package dev.kit.hud;

import java.awt.Point;

import javax.swing.SwingUtilities;

public class DropzoneManager implements DragListener {
    protected TrayController controller;
    protected HudHost tray;

    protected ViewType state = ViewType.Off;
    protected Side side = Side.None;

    public DropzoneManager(TrayController controller, HudHost tray) {
        this.controller = controller;
        // Field initializers run before this body, so registration always happens with Side.None.
        this.controller.register(this, side);

        this.tray = tray;
    }

    public DropzoneManager(HudHost tray) {
        this.controller = new DropHost();
        this.controller.register(this, side);

        this.tray = tray;
    }

    public void shutdown() {
        if(controller != null)
            controller.release();
    }

    @Override
    public void onDrag(Point position) {
        // The position is ignored, and each drag event queues its own task.
        SwingUtilities.invokeLater(new ShowTrayWindowTask(this));
    }

    @Override
    public void onDragEnd() {
    }

    public void setState(ViewType state) {
        // Setting the same state again is a no-op, so the controller and tray are not notified
        // twice.
        if (this.state == state) return;

        switch (state) {
            case Dropzone:
                // From Off only the controller is told to show the dropzone, while from TrayWindow
                // the window is hidden first.
                if (this.state == ViewType.Off) {
                    controller.setState(side);
                }
                if (this.state == ViewType.TrayWindow) {
                    tray.setVisible(false);
                    controller.setState(side);
                }
                break;
            case TrayWindow:
                if (this.state == ViewType.Dropzone) {
                    // Leaving Dropzone clears the controller's side before the window is shown on
                    // the stored side.
                    controller.setState(Side.None);
                }
                tray.setSide(side);
                tray.setVisible(true);
                break;
            case Off:
                controller.setState(Side.None);
                if (this.state == ViewType.TrayWindow) {
                    tray.setVisible(false);
                }
                break;
        }

        // Updated only after the transition, so the checks above compare against the previous
        // state.
        this.state = state;
    }

    public void setSide(Side side) {
        this.side = side;

        // Let the controller know
        if(this.state == ViewType.Dropzone) {
            controller.setState(side);
        }

        // Bubble to the UI
        if(this.state == ViewType.TrayWindow) {
            tray.setSide(side);
        }
    }

    public ViewType getState() {
        return state;
    }

    public Side getSide() {
        return side;
    }

    public static void main(String[] argv) {
        // Demo wiring: the host and manager refer to each other, and the side is set before the
        // dropzone so the controller receives Side.Right.
        HudHost h = new HudTrayWindow();

        DropzoneManager m = new DropzoneManager(h);
        h.setManager(m);
        m.setSide(Side.Right);

        m.setState(ViewType.Dropzone);
    }
}
