package dev.gui.border;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * The component's own border with an indicator border inside it.
 */
public class IndicatorCompoundBorder extends CompoundBorder {
	static final long serialVersionUID = 1L;

	public IndicatorCompoundBorder(IndicatorBorder indicator, Border original) {
		// The original border is outside, and the indicator sits inside it next to the content.
		super(original, indicator);
	}
}
