package dev.gui;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label component augmented with the ability to portably resize larger or smaller
 *
 */
public class JLabelEx extends JLabel {

	protected FontAdjuster fComponentFontSupport = new FontAdjuster(this);

	static final long serialVersionUID = 3700047616518244884L;

	/**
	 * @see JLabel#JLabel(String, Icon, int)
	 */
	public JLabelEx(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}

	/**
	 * @see JLabel#JLabel(String, int)
	 */
	public JLabelEx(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	/**
	 * @see JLabel#JLabel(String)
	 */
	public JLabelEx(String text) {
		super(text);
	}

	/**
	 * @see JLabel#JLabel(Icon, int)
	 */
	public JLabelEx(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	/**
	 * @see JLabel#JLabel(Icon)
	 */
	public JLabelEx(Icon image) {
		super(image);
	}

	/**
	 * @see JLabel#JLabel()
	 */
	public JLabelEx() {
		super();
	}

	/**
	 * Adjust the font with the font adjuster before setting it
	 *
	 * @see javax.swing.JComponent#setFont(Font)
	 */
	public void setFont(Font font) {
		super.setFont(fComponentFontSupport != null ? fComponentFontSupport.adjustFont(font) : font);
	}

	public int getFontSizeAdjustment() {
		return fComponentFontSupport.getSizeDelta();
	}

	/**
	 * Adjust the size of the current font
	 * @see JLabelEx#getFontSizeAdjustment()
	 */
	public void setFontSizeAdjustment(int relativeFontSize) {
		fComponentFontSupport.setSizeDelta(relativeFontSize);
	}

	public int getFontStyle() {
		return fComponentFontSupport.getFontStyle();
	}

	public void setFontStyle(int style) {
		fComponentFontSupport.setFontStyle(style);
	}

	public float getFontScale() {
		return fComponentFontSupport.getFontSize();

	}

	/**
	 * @see JLabelEx#getFontSizeAdjustment()
	 */
	public void setFontScale(float fontSize) {
		fComponentFontSupport.setFontSize(fontSize);
	}

}
