/*
 * A panel that runs registered painters after its normal paintComponent, so they draw over the
 * panel background. The painter support is created on the first add or remove call, and painting
 * skips it while it does not exist.
 */
package dev.gui;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JPanelEx extends JPanel {

	protected ComponentPainterSupport   fComponentPainterSupport    ;

	static final long serialVersionUID = 4142954338912831631L;

	/**
	 * @see JPanel#JPanel()
	 */
	public JPanelEx() {
		super();
	}

	/**
	 * @see JPanel#JPanel(LayoutManager, boolean)
	 * @param layout
	 * @param isDoubleBuffered
	 */
	public JPanelEx(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @see JPanel#JPanel(LayoutManager)
	 * @param layout
	 */
	public JPanelEx(LayoutManager layout) {
		super(layout);
	}

	/**
	 * @see JPanel#JPanel(boolean)
	 * @param isDoubleBuffered
	 */
	public JPanelEx(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Created lazily, so a panel without painters holds no support object.
	 */
	protected ComponentPainterSupport getComponentPainterSupport() {
		if (fComponentPainterSupport == null) {
			fComponentPainterSupport = new ComponentPainterSupport(this);
		}
		return fComponentPainterSupport;
	}


	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 * Invoke Painters
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Reads the field, not the getter, so painting never creates the support.
		if (fComponentPainterSupport != null) {
			fComponentPainterSupport.paint(g);
		}
	}

	/**
	 * PainterRegistry
	 * @param painter
	 */
	public void addComponentPainter(Painter painter) {
		getComponentPainterSupport().addPainter(painter);
	}

	/**
	 * PainterRegistry
	 * @param painter
	 */
	public void removeComponentPainter(Painter painter) {
		getComponentPainterSupport().removePainter(painter);
	}}
