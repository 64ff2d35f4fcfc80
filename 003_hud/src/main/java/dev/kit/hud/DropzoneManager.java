package dev.kit.hud;

import java.awt.Point;

import javax.swing.SwingUtilities;

public class DropzoneManager implements DragListener {
    protected TrayController controller;
    protected HudHost tray;

    protected ViewType state = ViewType.Off;
    protected Side action = Side.None;

    public DropzoneManager(TrayController controller, HudHost tray) {
        this.controller = controller;
        this.controller.register(this, action);

        this.tray = tray;
    }

    public DropzoneManager(HudHost tray) {
        this.controller = new DropHost();
        this.controller.register(this, action);

        this.tray = tray;
    }

    public void shutdown() {
        if(controller != null)
            controller.release();
    }

    @Override
    public void onDrag(Point position) {
        SwingUtilities.invokeLater(new ShowTrayWindowTask(this));
    }

    @Override
    public void onDragEnd() {
    }

    public void setState(ViewType state) {
        if (this.state == state) return;

        switch (state) {
            case Dropzone:
                if (this.state == ViewType.Off) {
                    controller.setState(action);
                }
                if (this.state == ViewType.TrayWindow) {
                    tray.setVisible(false);
                    controller.setState(action);
                }
                break;
            case TrayWindow:
                if (this.state == ViewType.Dropzone) {
                    controller.setState(Side.None);
                }
                tray.setSide(action);
                tray.setVisible(true);
                break;
            case Off:
                controller.setState(Side.None);
                if (this.state == ViewType.TrayWindow) {
                    tray.setVisible(false);
                }
                break;
        }

        this.state = state;
    }

    public void setAction(Side action) {
        this.action = action;

        // Let the controller know
        if(this.state == ViewType.Dropzone) {
            controller.setState(action);
        }

        // Bubble to the UI
        if(this.state == ViewType.TrayWindow) {
            tray.setSide(action);
        }
    }

    public ViewType getState() {
        return state;
    }

    public Side getAction() {
        return action;
    }

    public static void main(String[] argv) {
        HudHost h = new HudTrayWindow();

        DropzoneManager m = new DropzoneManager(h);
        h.setManager(m);
        m.setAction(Side.Right);

        m.setState(ViewType.Dropzone);
    }
}
