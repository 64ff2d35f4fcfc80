package dev.gui;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/** Main frame that keeps a watermark component at the top right of its content pane. */
public class RootFrame extends JFrame {

    static final long serialVersionUID = 1L;

    final RootFrame frame = this;
    protected Component fWatermarkComponent;

    public RootFrame(Component watermark) {
        fWatermarkComponent = watermark;
        getLayeredPane().add(watermark, JLayeredPane.PALETTE_LAYER);
        getContentPane().addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                SwingUtilities.invokeLater(new WatermarkPositioner(RootFrame.this));
            }
        });
    }
}
