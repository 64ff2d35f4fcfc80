package dev.kit.hud;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Window;
import java.awt.event.WindowFocusListener;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Root pane just as any other ({@link JRootPane}), but it provides some customizations
 * for floating HUD windows:
 * <ul>
 *  <li>Rounded corners and an optional outline;
 *  <li>A title pane on top of the content;
 *  <li>A resize grip in the lower-right corner.
 * </ul>
 */
@SuppressWarnings("serial")
public class HudRootPane extends JRootPane {
	/**
	 * Resize grip on the lower-right corner.
	 */
	protected ResizeGrip resizeGrip;
	
	/**
	 * Title pane shown on top of the top-level frame.
	 */
	protected JComponent content;

	/**
	 * Color of the outline drawn when outlined.
	 */
	static final Color borderColor = new Color(0, 16, 255, 48);
	
	/**
	 * Icon to paint under the HUD.
	 */
	protected Icon icon;
	
	/**
	 * Should we frame the top-level container in a special color?
	 */
	protected boolean outlined = false;
	
	/**
	 * Insets of the root pane.
	 */
	static final Insets borderInsets = new Insets(1, 1, 1, 1);
	
	/**
	 * Radius of the rounded corners.
	 */
	protected int cornerRadius = 0;
	
	/**
	 * True to keep background synchronized with the top-level window.
	 */
	protected boolean autoBackground = true;

	/**
	 * Listens for property changes of the top-level window to update
	 * the title pane and the resize grip.
	 */
	protected PropertyChangeListener titleListener;
	
	/**
	 * Repaints the title pane when the window focus changes.
	 */
	protected WindowFocusListener focusListener;
	
	/**
	 * Makes the protected {@link JRootPane.RootLayout} reachable for {@link HudRootLayout}.
	 */
	protected class BaseLayout extends RootLayout {
	}

	/**
	 * Create new HUD root pane with default radius: 8 pixels corner radius.
	 */
	public HudRootPane() {
		this(8);
	}
	
	/**
	 * Create new HUD root pane with specified rounded corners.
	 * 
	 * @param radius Radius in pixels of rounded corners.
	 */
	public HudRootPane(int radius) {
		super();
		
		resizeGrip = new ResizeGrip();
		
		// Prepare properties listener
		titleListener = new RootPanePropertyListener(this);
		focusListener = new WindowFocusHandler(this);

		setCornerRadius(radius);
		setLayout(new HudRootLayout(this));

		setContent(new HUDWindowTitlePane(null, getCornerRadius()));
		(getLayeredPane()).add(resizeGrip, 1);		
		
		setGlassPane(new HUDGlassPane());
		
		// Make sure that inner content pane is not opaque
		((JPanel) getContentPane()).setOpaque(false);
	}
	
	/**
	 * Keep the resize grip on the new layered pane.
	 * 
	 * @param layered Layered pane to make as the top-level layer.
	 */
	@Override
	public void setLayeredPane(JLayeredPane layered) {
		super.setLayeredPane(layered);
		if (resizeGrip != null) {
			getLayeredPane().add(resizeGrip, 1);
		}
	}
	
	/**
	 * @return The current HUD content.
	 */
	public JComponent getContent() {
		return content;
	}
	
	/**
	 * Set content pane for this HUD. Will set index of the content to the 
	 * corner radius, if the content is indexed!
	 * <p>
	 * @param content The new content pane for the HUD.
	 */
	public void setContent(JComponent content) {
		// Make sure to remove the old component, when present
		if (this.content != null) {
			this.remove(this.content);
		}
		
		this.content = content;
		if (this.content != null) {
			this.add(content);
			
			if (this.content instanceof Indexed) {
				Indexed index = (Indexed) this.content;
				
				index.setIndex(getCornerRadius());
				index.setLabel(getWindowTitle());
			}
		}
	}

	/**
	 * @return The current title of top-level window, when available.
	 */
	protected String getWindowTitle() {
		Window window = SwingUtilities.getWindowAncestor(this);
		String result = null;

		if (window != null) {
			if (window instanceof Dialog) {
				result = ((Dialog) window).getTitle();
			} else if (window instanceof Frame) {
				result = ((Frame) window).getTitle();
			}
		}

		return result;
	}

	/**
	 * @return <code>true</code> when the top level frame is resizable.
	 */
	protected boolean isWindowResizable() {
		Window window = SwingUtilities.getWindowAncestor(this);
		boolean result = false;

		if (window != null) {
			if (window instanceof Dialog) {
				result = ((Dialog) window).isResizable();
			}
			if (window instanceof Frame) {
				result = ((Frame) window).isResizable();
			}
		}

		return result;
	}
	
	/**
	 * The root pane is never opaque.
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}
	
	/**
	 * @see JRootPane#paintChildren(Graphics)
	 */
	@Override
	protected void paintChildren(Graphics g) {
		// Cut off sides when painting the layered pane on special
		// background, allow to get round corners.
		Shape oldClip = g.getClip();		
		Area newClip = new Area(g.getClip());		
		newClip.intersect(new Area(new RoundRectangle2D.Float(1, 1, 
			getWidth() - 2, getHeight() - 2,
			2*cornerRadius, 2*cornerRadius)));		
	
		g.setClip(newClip);
		if (this.icon != null) {
			this.icon.paintIcon(HudRootPane.this, g, 0, 0);
		}
		super.paintChildren(g);
		g.setClip(oldClip);
		
		if (outlined) {
			g.setColor(borderColor);
			g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
		}
	}
	
	/**
	 * @return The current icon painted under the HUD.
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Specify icon used to paint under the HUD.
	 * 
	 * @param icon Icon to paint under the HUD.
	 */
	public void setIcon(Icon icon) {
		if (this.icon != icon) {
			this.icon = icon;
			repaint();
		}
	}
	
	/**
	 * @see JRootPane#paintComponent(Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g) {
		HUDTheme.paintBackground(this, g, cornerRadius, getParent().isOpaque());
	}
	
	/**
	 * @return <code>true</code> when the top-level container is framed.
	 */
	public boolean isOutlined() {
		return outlined;
	}

	/**
	 * Specify whether we should frame the top-level container.
	 * 
	 * @param outlined Outline the top-level container?
	 */
	public void setOutlined(boolean outlined) {
		if (this.outlined != outlined) {
			this.outlined = outlined;
			if (isShowing()) {
				repaint();
			}
		}
	}
	
	/**
	 * @return Always return the same insets.
	 */
	@Override
	public Insets getInsets() {
		return borderInsets;
	}

	/**
	 * @return Corner radius in pixels.
	 */
	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * A repaint will be issued if the radius actually changed.
	 * 
	 * @param cornerRadius Corner radius in pixels.
	 */
	public void setCornerRadius(int cornerRadius) {
		if (this.cornerRadius != cornerRadius) {
			this.cornerRadius = cornerRadius;
			if (content instanceof Indexed) {
				((Indexed) content).setIndex(getCornerRadius());
			}			
			if (isShowing()) {
				repaint();
			}
		}
	}

	/**
	 * @return <code>true</code> for keeping background color synchronized
	 * 		with top-level window.
	 */
	public boolean isAutoBackground() {
		return autoBackground;
	}

	/**
	 * Set if the root pane keeps colors synchronized with the state
	 * of the top-level window.
	 * 
	 * @param autoBackground Keep colors synchronized?
	 */
	public void setAutoBackground(boolean autoBackground) {
		this.autoBackground = autoBackground;
	}
	
	/**
	 * Register listeners on the top-level window.
	 */
	@Override
	public void addNotify() {
		super.addNotify();

		// The listeners get removed in removeNotify.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.addWindowFocusListener(focusListener);
			window.addPropertyChangeListener(titleListener);

			if (content instanceof Indexed) {
				((Indexed) content).setLabel(getWindowTitle());
			}
			if (resizeGrip != null) {
				resizeGrip.setVisible(isWindowResizable());
			}

			// Keep background color synchronized
			if (isAutoBackground()) {
				setBackground(window.isOpaque() ? HUDTheme.opaqueBackground : HUDTheme.translucentBackground);
			}
		}
	}
	
	/**
	 * Unregister listeners from the top-level window.
	 */
	@Override
	public void removeNotify() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.removeWindowFocusListener(focusListener);
			window.removePropertyChangeListener(titleListener);
		}

		super.removeNotify();
	}
}
