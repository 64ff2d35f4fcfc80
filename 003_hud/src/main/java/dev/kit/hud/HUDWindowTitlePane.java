/*
 * Paints a custom window title bar with a bold centered title between a close button on the left
 * and a minimize button on the right. Clicking close sends a window-closing event, and clicking
 * minimize iconifies a Frame ancestor. The look follows the ancestor window: a theme overlay while
 * it fades, and a translucent bar with rounded top corners and a gloss over the upper half while
 * it is active. A light gray bottom line is drawn in every state. The corner radius is read and
 * set through the Indexed methods, and the constructor hands this pane to a new WindowDragHandler.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public
class HUDWindowTitlePane
	extends JComponent
	implements ActionListener, Indexed
{
	static public final Color activeTitleColor = Color.WHITE;
	static public final Color inactiveTitleColor = Color.LIGHT_GRAY;
	static public final Color backgroundColor = new Color(72,72,72,196);
	static public final Color gradientEndColor = new Color(72,72,72,196);
	static public final Color gradientStartColor = new Color(164, 164, 164, 164);

	GridBagLayout titleLayout = new GridBagLayout();

	/**
	 * The title label reports its background from window state: white when the ancestor window is
	 * active, and light gray when it is inactive or there is no window.
	 */
	HUDLabel lblTitle = new HUDLabel()
	{
		static final long serialVersionUID = 4872725974373238840L;
		
		public Color
			getBackground()
			{
				Window w = SwingUtilities.getWindowAncestor(this);
				if(w!=null && w.isActive())
					return activeTitleColor;
				else
					return inactiveTitleColor;
			}
	};
	JButton btnClose  = new JButton(); 
	JButton btnMinimize = new JButton(); 

	/**
	 * A radius of 0 gives arcs of 0, so the bar draws with square corners.
	 */
	protected int 					radius=0; // corner 반경 

	static final long serialVersionUID = -3071589841552734326L;
	
public
	HUDWindowTitlePane()
	{
		this(null, 0);
	}

public
	HUDWindowTitlePane(String label, int radius)
	{
		this.radius=radius;
		setLabel(label);
		setBackground(backgroundColor);
		new WindowDragHandler(this);

		// initLayout is declared to throw, so a failure is printed and construction continues with
		// whatever layout was built.
		try 
		{
			initLayout();
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
		
	}
	
public void
	setLabel(String label)
	{
		lblTitle.setText(label);
	}
	
public String
	getLabel()
	{
		return lblTitle.getText();
	}
	
public boolean
	isOpaque()
	{
		return false;
	}
	
protected void
	paintComponent(Graphics g)
	{
		paintTitleBar(g);
	}
	
protected void
	paintTitleBar(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);	
		
		Window w = SwingUtilities.getWindowAncestor(this);
		// The fade overlay is drawn first, so the active-state bar, when present, is painted over
		// it.
		if(w!=null && FadeController.isFading(w))
		{
	        g2.setColor(HUDTheme.overlayColor);
	        g2.fillRect(0,0, getWidth()-1, getHeight()-1);	     
		}
		
		if(w!=null && w.isActive())
		{
			g2.setColor(getBackground());
			// The rounded rectangle extends radius pixels below the bottom and is then clipped to
			// the bounds, so only the top corners stay rounded. For example, height 20 and radius
			// 6 give a 26-high shape with 12-pixel arcs, cut back to 19 rows.
			Area titleArea = new Area( new RoundRectangle2D.Float(0, 0, getWidth()-1, (getHeight()+radius), radius*2,radius*2));
			titleArea.intersect(new Area( new Rectangle(0, 0, getWidth()-1, getHeight()-1) ));
			g2.fill(titleArea);

			// The gradient runs vertically from a light translucent gray at the top to the bar's
			// background tone at full height.
			g2.setPaint(new GradientPaint(0,0,gradientStartColor,0,getHeight()-0,gradientEndColor));

			Area glossArea = new Area( new RoundRectangle2D.Float(0, 0, getWidth()-1, (getHeight()+radius), radius*2,radius*2));
			// Clipping to half the height limits the gloss to the upper rows, for example 10 of
			// 20.
			glossArea.intersect(new Area( new Rectangle(0, 0, getWidth()-1, getHeight()/2) ));
			g2.fill(glossArea);
		}

        g.setColor(Color.LIGHT_GRAY);
        g2.drawLine(1,getHeight()-1,getWidth()-2,getHeight()-1);
	}
	
public Dimension
	getPreferredSize()
	{
		Dimension ret = super.getPreferredSize();
		// The height is fixed at 20 whatever the content, while the width still comes from the
		// layout.
		ret.height=20;
		return ret;
	}

public Dimension
	getMinimumSize()
	{
		// Matching the preferred size keeps layouts from squeezing the bar below 20 pixels.
		return getPreferredSize();
	}
	
	private void initLayout() throws Exception 
	{
		setLayout(titleLayout);
		
		lblTitle.setFontStyle(Font.BOLD);
		
		btnClose.addActionListener(this);
		// The buttons are small and non-focusable, so clicking them doesn't pull keyboard focus
		// away from the window's content.
		btnClose.setPreferredSize(new Dimension(14, 14));
		btnClose.setHorizontalAlignment(SwingConstants.CENTER);
		btnClose.setEnabled(true);
		btnClose.setRolloverEnabled(true);
		btnClose.setBorderPainted(false);
		btnClose.setOpaque(false);
		btnClose.setFocusable(false);
		btnClose.setContentAreaFilled(false);
		btnClose.setIcon(HUDWindowIcons.closeIcon);
		btnClose.setPressedIcon(HUDWindowIcons.closeIcon);
		btnClose.setRolloverIcon(HUDWindowIcons.closeRolloverIcon);
		btnClose.setRolloverEnabled(true);
		btnClose.setToolTipText(decodedStrings[1]);
	
		btnMinimize.addActionListener(this);
		btnMinimize.setPreferredSize(new Dimension(14, 14));
		btnMinimize.setHorizontalAlignment(SwingConstants.CENTER);
		btnMinimize.setEnabled(true);
		btnMinimize.setRolloverEnabled(true);
		btnMinimize.setBorderPainted(false);
		btnMinimize.setOpaque(false);
		btnMinimize.setFocusable(false);
		btnMinimize.setContentAreaFilled(false);
		btnMinimize.setIcon(HUDWindowIcons.minimizeIcon);
		btnMinimize.setPressedIcon(HUDWindowIcons.minimizeIcon);
		btnMinimize.setToolTipText(decodedStrings[0]);
	
		lblTitle.setForeground(Color.white);
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		// Column 1 has the only horizontal weight, so the title takes up all extra width. The
		// close button sits in column 0 with a 4-pixel left inset, and minimize sits in column 2
		// with a 6-pixel right inset.
		add(lblTitle, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(btnClose, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));
		add(btnMinimize, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
	}

public int 
	getIndex()
	{
		return radius;
	}

public void 
	setIndex(int index) 
	{
		// A repaint happens only when the radius actually changes and the pane is on screen.
		if(radius!=index)
		{
			radius = index;
			if(isShowing())
				repaint();
		}
	}

	
	static final private String[] decodedStrings;

	static
	{
		String[] strings = new String[2];
		strings[0] = decode("".toCharArray());
		strings[1] = decode("".toCharArray());
		decodedStrings = strings;
	}

	// XOR-decodes an entry of the string table
	private static String
	decode(char[] chars)
	{
		if(chars.length == 0) return "";
		int i = 0;
		do
		{
			int key;
			// The key repeats every five characters, so index 5 uses the same key as index 0.
			switch(i % 5)
			{
				case 0: key = 119; break;
				case 1: key = 65; break;
				case 2: key = 7; break;
				case 3: key = 96; break;
				default: key = 11; break;
			}
			chars[i] ^= key;
			i++;
		}
		while(i < chars.length);
		return new String(chars).intern();
	}
	
	
public void 
actionPerformed(ActionEvent ev) 
	{
		if(ev.getSource() == btnClose)
		{
			closeWindow();
			if( HUDOptions.mode == 0)
				return;
		}
		
		if(ev.getSource() == btnMinimize)
			minimizeWindow();
	}
	
public void
	closeWindow()
	{
		Window w = SwingUtilities.getWindowAncestor(this);
		// Dispatching WINDOW_CLOSING lets the window's listeners and close operation decide, just
		// as the native close control would.
		if(w!=null)
			w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

public void
	minimizeWindow()
	{
		Window w = SwingUtilities.getWindowAncestor(this);
		// Only a Frame can be iconified, so other window types ignore minimize.
		if(w!=null && w instanceof Frame)
			((Frame)w).setState(Frame.ICONIFIED);
	}
}
