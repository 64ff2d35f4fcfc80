package dev.kit.hud;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/** 
 * Layout that places a single component at one of a series of horizontal
 * offsets, so that it can be moved in steps.
 */
public class SteppedLayout implements LayoutManager {
	protected int[] offsets;
	protected int index;
	final HudHost owner;

	/**
	 * Create the layout, for the specified host.
	 * 
	 * @param parent
	 *            The host for which we layout.
	 */
	protected SteppedLayout(HudHost parent) {
		this.owner = parent;
	}

	/**
	 * Clear layout cache so that a new layout will be computed later.
	 */
	public void reset() {
		offsets = null;
		index = -1;
	}

	/**
	 * Move to the next step. Relayout in parent container required for
	 * change to take effect.
	 * 
	 * @return <code>true</code> if there are further steps after the current
	 *         one and <code>false</code> otherwise.
	 */
	public boolean advance() {
		if (this.offsets != null) {
			if (index < offsets.length - 1) {
				++index;
			}
			return index < offsets.length - 1;
		} else {
			return false;
		}
	}

	/** {@inheritDoc} */
	public void addLayoutComponent(String name, Component comp) {
	}

	/** {@inheritDoc} */
	public void removeLayoutComponent(Component comp) {
	}

	/** {@inheritDoc} */
	public Dimension preferredLayoutSize(Container parent) {
		Dimension d = new Dimension(0, 0);
		if (parent.getComponentCount() > 0) {
			Component comp = parent.getComponent(0);
			Insets i = parent.getInsets();
			Dimension preferredSize = comp.getPreferredSize();
			d.width = preferredSize.width + i.left + i.right;
			d.height = preferredSize.height + i.top + i.bottom;
		}
		return d;
	}

	/** {@inheritDoc} */
	public Dimension minimumLayoutSize(Container parent) {
		Dimension d = new Dimension(0, 0);
		if (parent.getComponentCount() > 0) {
			Component comp = parent.getComponent(0);
			Insets i = parent.getInsets();
			Dimension minimumSize = comp.getMinimumSize();
			d.width = minimumSize.width + i.left + i.right;
			d.height = minimumSize.height + i.top + i.bottom;
		}
		return d;
	}

	/**
	 * Helper wrapper for computing layout offsets.
	 * 
	 * @param i
	 *            Insets of the parent container.
	 * @param natWidth
	 *            Width of the parent component, excluding the container's
	 *            insets.
	 * @return The collection of offsets, one per step.
	 */
	protected int[] computeOffsets(Insets i, int natWidth) {
		boolean oneMore = ((natWidth % 7) != 0);
		int[] result = new int[oneMore ? 9 : 8];
		int delta = natWidth / 7;
		
		for (int j = 0; j < result.length; ++j) {
			if (owner.getSide() == Side.Left) {
				result[j] = j*delta - natWidth;
				if (result[j] > 0) {
					result[j] = 0;
				}
			} else {
				result[j] = natWidth - j*delta;
				if (result[j] < 0) {
					result[j] = 0;
				}
			}
		}
		
		return result;
	}

	/** {@inheritDoc} */
	public void layoutContainer(Container parent) {
		if (parent.getComponentCount() > 0) {
			Component comp = parent.getComponent(0);
			Insets i = parent.getInsets();
			int nextWidth = parent.getWidth() - i.left - i.right;
			int nextHeight = parent.getHeight() - i.top - i.bottom;

			if (offsets == null) {
				offsets = computeOffsets(i, nextWidth);
				index = 0;
			}
			
			comp.setBounds(new Rectangle(i.left + offsets[index], i.top, nextWidth, nextHeight));
		}
	}
}
