package dev.gui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Scroll pane without scroll bars or border: arrow buttons over the top and bottom edge of the
 * view scroll it, each shown only while there is more to see in its direction.
 */
public class FlatScrollPane extends JScrollPane implements ActionListener, ChangeListener {

    static final long serialVersionUID = 1L;

    /** Distance scrolled per click. */
    static final int STEP = 16;

    JButton btnScrollUp = new BasicArrowButton(SwingConstants.NORTH);
    JButton btnScrollDown = new BasicArrowButton(SwingConstants.SOUTH);

    public FlatScrollPane(Component view) {
        setViewport(new ScrollViewport(this));
        setViewportView(view);
        setBorder(null);
        setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
        setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
        btnScrollUp.addActionListener(this);
        btnScrollDown.addActionListener(this);
        // Both buttons go in at index 0, ahead of the viewport, and Swing paints lower indices
        // last, so the buttons are drawn over the view.
        add(btnScrollUp, 0);
        add(btnScrollDown, 0);
        getViewport().addChangeListener(this);
    }

    public void doLayout() {
        super.doLayout();
        Rectangle r = getViewport().getBounds();
        int h = btnScrollUp.getPreferredSize().height;
        // Placed after the superclass has laid out the viewport, so the buttons cover its top and
        // bottom edges.
        btnScrollUp.setBounds(r.x, r.y, r.width, h);
        btnScrollDown.setBounds(r.x, r.y + r.height - h, r.width, h);
        // The extent changes with the size, so the visibility of the buttons is worked out again;
        // the event argument is not used.
        stateChanged(null);
    }

    /** Shows each button only while the view can scroll in its direction. */
    public void stateChanged(ChangeEvent e) {
        Point p = getViewport().getViewPosition();
        btnScrollUp.setVisible(p.y > 0);
        btnScrollDown.setVisible(p.y + getViewport().getExtentSize().height < getViewport().getViewSize().height);
    }

    public void actionPerformed(ActionEvent e) {
        Point p = getViewport().getViewPosition();
        // For example, a view 500 high in an extent of 200 gives a maximum of 300, and a down
        // click at 290 is clamped from 306 to 300.
        int max = Math.max(0, getViewport().getViewSize().height - getViewport().getExtentSize().height);
        p.y = Math.max(0, Math.min(max, p.y + (e.getSource() == btnScrollUp ? -STEP : STEP)));
        getViewport().setViewPosition(p);
    }
}
