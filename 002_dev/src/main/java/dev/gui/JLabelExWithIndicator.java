package dev.gui;

import dev.gui.border.IndicatorBorder;
import dev.gui.border.IndicatorCompoundBorder;
import dev.util.StringUtils;

import javax.swing.border.Border;

/**
 * Label that can show an indicator text in its border, set independently of the label text.
 */
public class JLabelExWithIndicator extends JLabelEx implements TextAccessor{
	protected IndicatorBorder fIndicatorBorder;
	protected Border fOriginalBorder;

	static final long serialVersionUID = -1005843368410697654L;

	public JLabelExWithIndicator() {
		super();
	}
	/* (non-Javadoc)
	 * @see javax.swing.JLabel#updateUI()
	 */
	public void updateUI() {
		super.updateUI();
		if (getBorder() instanceof IndicatorCompoundBorder == false) {
			fOriginalBorder = getBorder();
		}
		refreshBorder();
			
	}

	private void refreshBorder() {
		if (StringUtils.noValue(getIndicatorText()) == false) {
			setBorder(new IndicatorCompoundBorder(fIndicatorBorder, fOriginalBorder));
		}
		else {
			setBorder(fOriginalBorder);
		}
	}
	
	//Text accessor for the indicator shown in the border---------------------------------
	public String getIndicatorText() {
		return getIndicatorBorder().getText();
	}

	public void setIndicatorText(String text) {
		if (text != getIndicatorText()) {
			getIndicatorBorder().setText(text);
			refreshBorder();
		}
	}

	protected IndicatorBorder getIndicatorBorder() {
		if (fIndicatorBorder == null) {
			fIndicatorBorder = new IndicatorBorder(null);
		}
		return fIndicatorBorder;
	}

	//end Text accessor---------------------------------------------------------------------------------------


}
