package dev.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * <p>The relief created along the edges of a component by using a one-pixel border with
 * a lighter color on the top and left sides to indicate a raised border, or oppositely for a
 * lowered border.</p>
 */
public class BevelBorder extends AbstractBorder
{
	/** Identifier for an edge with increasing intensity along the top and left, but decreasing along the bottom and right. */
	public static final int RAISED = 0;

	/** Identifier for an edge with decreasing intensity along the top and left, but increasing along the bottom and right. */
	public static final int LOWERED = 1;


	/** Type of border this instance represents. */
	protected int bevelType;
	/** Color to assign to the lighter portion along the top/left of the border.  If not specified, it is derived from the background color of the component the border is applied to */
	protected Color highlight;
	/** Color to assign to the darker portion along the right/bottom of the border.  If not specified, it is derived from the background color of the component the border is applied to */
	protected Color shadow;

	/** Singular, static instance of the insets for all bevel borders. */
	protected static final Insets DEFAULT_INSETS = new Insets(1, 1, 1, 1);


	/**
	 * Provides default initialization.  Constructs a BevelBorder using the component's
	 * colors, with a lowered effect.
	 */
	public BevelBorder()
	{
		this(BevelBorder.LOWERED);
	}


	/**
	 * Constructs a BevelBorder using the component's colors, with a bevel type of RAISED
	 * or LOWERED.
	 *
	 * @param   type   BevelBorder.RAISED or BevelBorder.LOWERED
	 */
	public BevelBorder(int type)
	{
		bevelType = type;
	}


	/**
	 * Constructs a BevelBorder using the specified highlight and shadow colors.
	 *
	 * @param   type       BevelBorder.RAISED or BevelBorder.LOWERED
	 * @param   highlight  Color to assign to the lighter portion along the top/left of the border
	 * @param   shadow     Color to assign to the darker portion along the right/bottom of the border
	 */
	public BevelBorder(int type,
										 Color highlight,
										 Color shadow)
	{
		this(type);
		this.highlight = highlight;
		this.shadow = shadow;
	}


	/**
	 * Sets the darker color of the border.
	 */
	public void setShadow(Color shadow)
	{
		this.shadow = shadow;
	}


	/**
	 * Sets the lighter color of the border.
	 */
	public void setHighlight(Color val)
	{
		highlight = val;
	}


	/**
	 * Paints the border for the specified component with the specified
	 * position and size.
	 *
	 * @param   c       Reference to the component to paint the border for
	 * @param   g       Reference to the Graphics context in which to paint border
	 * @param   x       The x position for the painted border
	 * @param   y       The y position for the painted border
	 * @param   width   The width for the painted border
	 * @param   height  The height for the painted border
	 */
	public void paintBorder(Component c,
													Graphics g,
													int x,
													int y,
													int width,
													int height)
	{
		if (bevelType == RAISED)
		{
			paintRaised(c, g, x, y, width, height);
			if (!JCDialog.flowFlag)
				return;
		}
		if (bevelType == LOWERED)
			paintLowered(c, g, x, y, width, height);
	}


	/**
	 * Returns the shared insets instance for all bevel borders.
	 *
	 * @return   DEFAULT_INSETS.
	 */
	public Insets getBorderInsets(Component c)
	{
		return DEFAULT_INSETS;
	}


	/**
	 * Reinitializes the specified insets object with the insets for this border
	 * and returns the insets object.
	 *
	 * @return   the specified inset object.
	 */
	public Insets getBorderInsets(Component c,
																Insets insets)
	{
		insets.bottom = 1;
		insets.right = 1;
		insets.top = 1;
		insets.left = 1;
		return insets;
	}


	/**
	 * Returns which type of bevel border (RAISED or LOWERED).
	 *
	 * @return   an integer representing the bevel type.
	 */
	public int getBevelType()
	{
		return bevelType;
	}


	/**
	 * Returns the color to be used for the bevel's highlight.
	 *
	 * @return   the color to be used for the bevel's highlight.  If no explicit highlight was specified, it is derived from the <i>[c]</i> parameter.
	 */
	public Color getHighlight(Component c)
	{
		return (highlight != null) ? highlight : c.getBackground().brighter();
	}


	/**
	 * Returns the color to be used for the bevel's shadow.
	 *
	 * @return   the color to be used for the bevel's shadow.  If no explicit shadow was specified, it is derived from the <i>[c]</i> parameter.
	 */
	public Color getShadow(Component c)
	{
		return (shadow != null) ? shadow : c.getBackground().darker().darker();
	}


	/**
	 * Returns whether the border is opaque.
	 *
	 * @return   true
	 */
	@Override
	public boolean isBorderOpaque()
		{
			return true;
		}


	/**
	 * Paints a raised bevel in the given rectangle.
	 *
	 * @param   c       Reference to the component to paint the border for
	 * @param   g       Reference to the Graphics context in which to paint border
	 * @param   x       The x position for the painted border
	 * @param   y       The y position for the painted border
	 * @param   width   The width for the painted border
	 * @param   height  The height for the painted border
	 */
	protected void paintRaised(Component c,
														 Graphics g,
														 int x,
														 int y,
														 int width,
														 int height)
	{
		Color oldColor = g.getColor();
		int h = height;
		int w = width;

		g.translate(x, y);

		g.setColor(getHighlight(c));
		g.drawLine(0, 0, 0, h - 1);
		g.drawLine(1, 0, w - 1, 0);

		g.setColor(getShadow(c));
		g.drawLine(1, h - 1, w - 1, h - 1);
		g.drawLine(w - 1, 1, w - 1, h - 2);

		g.translate(-x, -y);
		g.setColor(oldColor);
	}


	/**
	 * Paints a lowered bevel in the rectangle provided.
	 *
	 * @param   c       Reference to the component to paint the border for
	 * @param   g       Reference to the Graphics context in which to paint border
	 * @param   x       The x position for the painted border
	 * @param   y       The y position for the painted border
	 * @param   width   The width for the painted border
	 * @param   height  The height for the painted border
	 */
	protected void paintLowered(Component c,
															Graphics g,
															int x,
															int y,
															int width,
															int height)
	{
		Color oldColor = g.getColor();
		int h = height;
		int w = width;

		g.translate(x, y);

		g.setColor(getShadow(c));
		g.drawLine(0, 0, 0, h - 1);
		g.drawLine(1, 0, w - 1, 0);

		g.setColor(getHighlight(c));
		g.drawLine(1, h - 1, w - 1, h - 1);
		g.drawLine(w - 1, 1, w - 1, h - 2);

		g.translate(-x, -y);
		g.setColor(oldColor);
	}
}
