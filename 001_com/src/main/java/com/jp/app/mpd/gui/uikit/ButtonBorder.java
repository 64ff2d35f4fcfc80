/*
 * Paints a translucent rounded background and outline for an AbstractButton. The fills and rings
 * it chooses depend on the model's pressed, armed, rollover, selected and enabled states, on
 * whether the button sits in a JToolBar, and on whether it is its root pane's default button.
 * Insets are a fixed 3-pixel base plus the button's own margin. The border reports itself
 * non-opaque, so whatever lies behind the button shows through.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;

/**
 * <strong>ButtonBorder</strong> implements a custom border for buttons.
 */
@SuppressWarnings("all")
public class ButtonBorder extends AbstractBorder
{
	/**
	 * When set, the background, gradient and outline are painted only while the button is hovered
	 * or pressed, and the amber hover ring is skipped.
	 */
	protected boolean flat;
	public static final Insets DEFAULT_INSETS = new Insets(3, 3, 3, 3);

	public ButtonBorder()
	{
	}

	public ButtonBorder(boolean flat)
	{
		this.flat = flat;
	}

	public boolean isFlat()
	{
		return flat;
	}

	public void setFlat(boolean flat)
	{
		this.flat = flat;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		AbstractButton _button = (AbstractButton) c;
		// Corner arc for the outer shape; the inner rings use an arc two smaller, 8, and are inset
		// by 1 and 2 pixels.
		int _arc = 10;
		boolean _in_toolbar = c.getParent() instanceof JToolBar;

		// Counts as pressed only while the button is also armed, so dragging the mouse off a held
		// button drops the pressed look.
		boolean _is_pressed = _button.getModel().isPressed() && _button.getModel().isArmed();
		boolean _is_hilite = _button.getModel().isRollover();
		boolean _is_selected = _button.getModel().isSelected();
		boolean _is_enabled = _button.getModel().isEnabled();
		JRootPane _root_pane = SwingUtilities.getRootPane(c);
		boolean _is_default = _root_pane.getDefaultButton() == c;

		// This reduces to one case: a toolbar button that is not pressed, hovered or selected
		// paints nothing at all.
		if (!_is_pressed && !_is_hilite && _in_toolbar && (!_in_toolbar || !_is_selected))
			return;

		g.translate(x, y);
		Graphics2D g2 = (Graphics2D) g;
		// The current hints are saved so they can be put back at the end, because this Graphics is
		// shared with the rest of the component's painting.
		Object antialiasing_hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Object rendering_hint = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
		        RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING,
		        RenderingHints.VALUE_RENDER_QUALITY);

		// Equivalent to !flat || hovered || pressed.
		if (!flat || flat && (_is_hilite || _is_pressed))
		{
			if (_is_pressed)
			{
				g2.setColor(new Color(0, 0, 0, 32));
				g2.fillRoundRect(0, 0, width - 1, height - 2, _arc, _arc);
			} else if (_is_hilite)
			{
				g2.setColor(new Color(255, 255, 255, 164));
				g2.fillRoundRect(0, 0, width - 1, height - 2, _arc, _arc);
			} else if (_is_selected && !_in_toolbar)
			{
				g2.setColor(new Color(0, 0, 0, 16));
				g2.fillRoundRect(0, 0, width - 1, height - 2, _arc, _arc);
			}

			// Vertical gradient from light at the top to dark at the bottom, except that a
			// selected toolbar button at rest fades to light.
			Color _paint0 = new Color(255, 255, 255, 64);
			Color _paint1 = _is_selected && _in_toolbar && !_is_hilite && !_is_pressed ? new Color(255, 255, 255, 48) : new Color(0, 0, 0, 48);
			g2.setPaint(new GradientPaint(0, 0, _paint0, 0, height - 1, _paint1, false));

			// Fills and outline stop at height - 2, so the two bottom lines drawn below sit at
			// rows height - 3 and height - 1, under the shape.
			g2.fillRoundRect(0, 0, width - 1, height - 2, _arc, _arc);
			g2.setColor(new Color(164, 164, 164));
			g2.drawRoundRect(0, 0, width - 1, height - 2, _arc, _arc);

			g2.setColor(_is_pressed ? new Color(0, 0, 0, 8) : new Color(255, 255, 255, 128));
			g2.drawLine(_arc / 2, 1, width - 1 - _arc / 2, 1);
			g2.setColor(new Color(255, 255, 255, 32));
			g2.drawLine(_arc / 2, height - 3, width - 1 - _arc / 2, height - 3);
			g2.setColor(new Color(0, 0, 0, 8));
			g2.drawLine(_arc / 2, height - 1, width - 1 - _arc / 2, height - 1);
		}

		if (_is_hilite && !_is_pressed)
		{
			// Hovered flat buttons and hovered toolbar buttons get no ring.
			if (isFlat() || _in_toolbar)
			{}
			else
			{
				g2.setColor(new Color(255, 219, 117, 164));
				g2.drawRoundRect(1, 1, width - 3, height - 4, _arc - 2, _arc - 2);
				g2.setColor(new Color(255, 219, 117, 96));
				g2.drawRoundRect(2, 2, width - 5, height - 6, _arc - 2, _arc - 2);
			}
		} else if (_is_default && !_is_pressed && _is_enabled)
		{
			// Blue ring for the enabled default button. It is drawn only when the button is not
			// hovered, because the hover branch above takes precedence.
			g2.setColor(new Color(0, 16, 255, 48));
			g2.drawRoundRect(1, 1, width - 3, height - 4, _arc - 2, _arc - 2);
			g2.setColor(new Color(0, 16, 255, 24));
			g2.drawRoundRect(2, 2, width - 5, height - 6, _arc - 2, _arc - 2);
		}

		// Undo the translation and restore the saved hints before returning.
		g.translate(-x, -y);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing_hint);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, rendering_hint);
	}

	@Override
	public boolean isBorderOpaque()
	{
		return false;
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		AbstractButton _button = (AbstractButton) c;
		Insets _margin = _button.getMargin();
		// Example: a margin of 2 on every side gives insets of 5 on every side.
		return new Insets(DEFAULT_INSETS.top + _margin.top, DEFAULT_INSETS.left
		        + _margin.left,
		        DEFAULT_INSETS.bottom + _margin.bottom, DEFAULT_INSETS.right
		                + _margin.right);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		AbstractButton _button = (AbstractButton) c;
		Insets _margin = _button.getMargin();
		// Same sums as above, but written into the caller's Insets instead of allocating a new
		// object.
		insets.top = DEFAULT_INSETS.top + _margin.top;
		insets.left = DEFAULT_INSETS.left + _margin.left;
		insets.bottom = DEFAULT_INSETS.bottom + _margin.bottom;
		insets.right = DEFAULT_INSETS.right + _margin.right;
		return insets;
	}
}
