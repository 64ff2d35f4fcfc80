package dev.kit.hud;

import dev.gui.FileListTransferable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * The tray window: shown beside the screen edge of the drop zone when a drag arrives, its
 * rounded body slides in step by step; a drop on it starts a ripple, after which the view goes
 * back to the drop zone. Subclasses take the dropped data in {@link #acceptDrop}.
 */
public abstract class HudHost extends JWindow implements ActionListener {
    protected Side side = Side.Right;
    protected DropzoneManager manager;
    protected PaintedDropPanel canvas;
    protected SteppedLayout layout = new SteppedLayout(this);
    protected RoundedPanel body;
    protected Timer slider = new Timer(30, this);

    public HudHost() {
        setAlwaysOnTop(true);
        // The window is not opaque, so only the rounded body shows.
        FadeController.setWindowOpaque(this, false);
        canvas = new PaintedDropPanel(this, layout);
        // The canvas must not be opaque either, or it would paint the whole window rectangle.
        canvas.setOpaque(false);
        setContentPane(canvas);
        setSide(side);
    }

    public Side getSide() {
        return side;
    }

    public void setSide(Side side) {
        this.side = side;
        // Replaces the body, so earlier changes to it are lost. The layout restarts and the next
        // slide begins from the start.
        canvas.removeAll();
        body = new RoundedPanel(this);
        body.setBackground(new Color(32, 32, 32, 224));
        body.setPreferredSize(new Dimension(200, 120));
        canvas.add(body);
        layout.reset();
        canvas.revalidate();
    }

    public void setManager(DropzoneManager manager) {
        this.manager = manager;
    }

    @Override
    public void setVisible(boolean visible) {
        // Stops a running slide first, so showing the window again restarts the slide instead of
        // running it twice.
        slider.stop();
        if (visible) {
            // Positions the window before it appears, so it opens at the chosen edge.
            place();
            layout.reset();
            super.setVisible(true);
            validate();
            // The slide runs one step per 30 ms tick, from the reset position.
            slider.start();
        } else {
            super.setVisible(false);
        }
    }

    /** Puts the window at the middle of the side's screen edge. */
    protected void place() {
        GraphicsConfiguration gc = getGraphicsConfiguration();
        Rectangle screen = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        Dimension size = getPreferredSize();
        // Left puts the window at the left inset; every other side puts it against the right
        // inset.
        int x = side == Side.Left ? screen.x + insets.left : screen.x + screen.width - insets.right - size.width;
        // Centres the window within the usable height: a height of 1080 with a 40 pixel bottom
        // inset and a 120 pixel window gives 460.
        int y = screen.y + insets.top + (screen.height - insets.top - insets.bottom - size.height) / 2;
        setBounds(x, y, size.width, size.height);
    }

    /** Advances the slide-in by one step. */
    public void actionPerformed(ActionEvent e) {
        // advance returns false after the last step, which stops the timer. That step still gets
        // laid out and painted.
        if (!layout.advance()) {
            slider.stop();
        }
        // Invalidates the canvas so the layout places the body again at its new step.
        canvas.invalidate();
        validate();
        canvas.repaint();
    }

    public boolean canAcceptDrop(JComponent c, DataFlavor[] flavors) {
        // Only file list flavors are accepted, as FileListTransferable decides.
        return FileListTransferable.isAnySupported(flavors);
    }

    public abstract boolean acceptDrop(JComponent c, Transferable t);
}
