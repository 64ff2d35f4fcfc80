package dev.kit.hud;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.plaf.FontUIResource;

/**
 * Toggle button which copies painting from style of the HUD theme.
 * 
 */
@SuppressWarnings("serial")
public class HudToggleButton extends JToggleButton {
	/**
	 * Default style: simple and discrete gray.
	 */
	public static final int STYLE_DEFAULT = 1;

	/**
	 * Danger style.
	 */
	public static final int STYLE_DANGER = 2;

	/**
	 * Warning style.
	 */
	public static final int STYLE_WARNING = 3;

	/**
	 * Success style.
	 */
	public static final int STYLE_SUCCESS = 4;

	/**
	 * Informational style.
	 */
	public static final int STYLE_INFO = 5;

	/**
	 * Muted style.
	 */
	public static final int STYLE_MUTED = 6;

	/**
	 * Current style in use.
	 */
	protected int style = STYLE_DEFAULT;

	/**
	 * Singleton of toggle button UI delegate.
	 */
	private static final ToggleButtonUI buttonUi = new ToggleButtonUI();
	
	/**
	 * Font style to apply, or {@link #NO_FONT_STYLE} to keep the font's own style.
	 */
	protected int fontStyle = NO_FONT_STYLE;

	/**
	 * Delta added to the font size.
	 */
	protected int fontSizeDelta = 0;

	/**
	 * Default constructor.
	 */
	public HudToggleButton() {
		super();
	}

	/**
	 * Constructor with an action.
	 * 
	 * @param action The action that describes this button's command.
	 */
	public HudToggleButton(Action action) {
		super(action);
	}
	
	/**
	 * Constructor for only a caption.
	 * 
	 * @param caption Button's caption.
	 */
	public HudToggleButton(String caption) {
		this(caption, null);
	}

	/**
	 * Constructor with both a caption and an icon.
	 * 
	 * @param caption Button's caption.
	 * @param image Button's icon.
	 */
	public HudToggleButton(String caption, Icon image) {
		super(caption, image);
	}
	
	/**
	 * Rollover is always enabled.
	 */
	@Override
	public boolean isRolloverEnabled() {
		return true;
	}
	
	/**
	 * @return Style to use for this button.
	 */
	public int getStyle() {
		return style;
	}

	/**
	 * Set the style used for drawing toggle button.
	 * 
	 * @param style Style to use.
	 */
	public void setStyle(int style) {
		if (this.style != style) {
			this.style = style;
			if (isShowing()) {
				repaint();
			}
		}
	}
	
	/**
	 * @return Colors to use, in the form of an array.
	 */
	protected Color[] getColors() {
		return colorsFor(getStyle());
	}
	
	/**
	 * Compute colors to use, for specified style code.
	 * 
	 * @param style Style to use.
	 * @return Color palette to use.
	 */
	protected static Color[] colorsFor(int style) {
		Color[] colors = null;
		
		switch (style) {
		default:
		case STYLE_DEFAULT:
			colors = HudPainter.grayPalette;
			break;
		case STYLE_DANGER:
			colors = HudPainter.redPalette;
			break;
		case STYLE_WARNING:
			colors = HudPainter.yellowPalette;
			break;
		case STYLE_SUCCESS:
			colors = HudPainter.bluePalette;
			break;
		case STYLE_INFO:
			colors = HudPainter.tealPalette;
			break;
		case STYLE_MUTED:
			colors = HudPainter.yellowPalette;
			break;
		}

		return colors;
	}
	
	/**
	 * @return False to leave corners be transparent and leave the
	 *         HUD to paint the background.
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}
	
	/**
	 * Paint the border beneath the content.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintBorder(g);			
		super.paintComponent(g);
	}

	/**
	 * The border is painted in {@link #paintComponent(Graphics)}.
	 */
	@Override
	protected void paintBorder(Graphics g) {
	}

	/**
	 * We always install appropriate toggle button UI delegate. 
	 */
	@Override
	public void updateUI() {
		setUI(buttonUi);
		setBorder(new ButtonBorder());
		setForeground(Color.WHITE);
		setMargin(new Insets(2, 8, 2, 8));
	}
	
	@Override
	public void setFont(Font font) {
		if ((fontStyle != NO_FONT_STYLE) || (fontSizeDelta != 0)) {
			super.setFont(new FontUIResource(font.deriveFont(
				(fontStyle != NO_FONT_STYLE ? fontStyle : font.getStyle()), 
				font.getSize() + fontSizeDelta)));
			return;
		}
		
		super.setFont(font);
	}

	/**
	 * @return Font style to use, or -1 to keep the style of the current
	 *         font.
	 */
	public int getFontStyle() {
		return fontStyle;
	}

	/**
	 * Set style flags for the font--one of
	 * {@link #NO_FONT_STYLE}, {@link Font#PLAIN}, {@link Font#BOLD}, and
	 * {@link Font#ITALIC}. {@link #NO_FONT_STYLE} means to use the current font
	 * style (the default).
	 * 
	 * @param fontStyle
	 *            Style of font.
	 */
	public void setFontStyle(int fontStyle) {
		if (this.fontStyle != fontStyle) {
			this.fontStyle = fontStyle;
			updateUI();
		}
	}

	/**
	 * @return The current font delta. Zero (0) is the default and means to use
	 *         the current font's size.
	 */
	public int getFontSizeDelta() {
		return fontSizeDelta;
	}

	/**
	 * Set how the font should differ in size from the base size.
	 * 
	 * @param fontSizeDelta
	 *            Delta from base font size. For example, setting the delta to
	 *            <code>2</code> means that the font should be two points
	 *            larger than the "normal" font size.
	 */
	public void setFontSizeDelta(int fontSizeDelta) {
		if (this.fontSizeDelta != fontSizeDelta) {
			this.fontSizeDelta = fontSizeDelta;
			updateUI();
		}
	}

	/** Do NOT use any font styling. */
	public static final int NO_FONT_STYLE = -1;
}
