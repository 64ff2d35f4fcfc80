package dev.kit.hud;

import dev.gui.ButtonShape;
import dev.gui.SelectableButton;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Button which copies painting from style of the HUD theme.
 * 
 */
@SuppressWarnings("serial")
public class HudButton extends SelectableButton {
	/**
	 * Shape of the button, stored externally so that the same
	 * object can be used for sizing and painting.
	 */
	protected ButtonShape shape = new ButtonShape(this);
	
	/**
	 * Singleton of button UI delegate.
	 */
	protected static final RadioButtonUI hudUi = new RadioButtonUI();

	/**
	 * Default constructor.
	 */
	public HudButton() {
		super();
	}

	/**
	 * Constructor with only an icon.
	 * 
	 * @param icon Button's icon.
	 */
	public HudButton(Icon icon) {
		this(null, icon, false);
	}

	/**
	 * Constructor with an icon.
	 * 
	 * @param icon Button's icon.
	 * @param selected True to make the button selected.
	 */
	public HudButton(Icon icon, boolean selected) {
		this(null, icon, selected);
	}

	/**
	 * Constructor for only a caption.
	 * 
	 * @param text Button's caption.
	 */
	public HudButton(String text) {
		this(text, null, false);
	}

	/**
	 * Constructor with an action.
	 * 
	 * @param action The action that describes this button's command.
	 */
	public HudButton(Action action) {
		super(action);
	}

	/**
	 * Constructor with a caption.
	 * 
	 * @param text Button's caption.
	 * @param selected True to make the button selected.
	 */
	public HudButton(String text, boolean selected) {
		this(text, null, selected);
	}

	/**
	 * Constructor with both a caption and an icon.
	 * 
	 * @param text Button's caption.
	 * @param icon Button's icon.
	 */
	public HudButton(String text, Icon icon) {
		this(text, icon, false);
	}

	/**
	 * Constructor with a caption, an icon, and a selection state.
	 * 
	 * @param text Button's caption.
	 * @param icon Button's icon.
	 * @param selected True to make the button selected.
	 */
	public HudButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}

	/**
	 * The button is not opaque.
	 * 
	 * @return <code>false</code>.
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}
	
	/**
	 * We always install appropriate button UI delegate. 
	 */
	@Override
	public void updateUI() {
		setUI(hudUi);
	}
	
	/**
	 * @return <code>true</code> for supporting rollover effects.
	 */
	@Override
	public boolean isRolloverEnabled() {
		return true;
	}
	
	// Font management: the shape adjusts the font before it is set.
	// The shape may still be null while the super constructor runs.
	
	/**
	 * Set the font, adjusted by the internal shape when available.
	 * 
	 * @param font Font to use.
	 */
	@Override
	public void setFont(Font font) {
		super.setFont((shape != null) ? shape.adjustFont(font) : font);
	}
	
	// Graphics properties, export to allow reconfiguring of the button
	
	/**
	 * @return Radius used to paint button's corners.
	 */
	public int getCornerRadius() {
		return shape.getCornerRadius();
	}

	/**
	 * Set radius used to paint button's corners.
	 * 
	 * @param radius Radius to use.
	 */
	public void setCornerRadius(int radius) {
		shape.setCornerRadius(radius);
	}

	/**
	 * @return Offset of shadow in pixels.
	 */
	public int getShadowOffset() {
		return shape.getShadowOffset();
	}

	/**
	 * Set offset of shadow in pixels.
	 * 
	 * @param offset Offset to use.
	 */
	public void setShadowOffset(int offset) {
		shape.setShadowOffset(offset);
	}

	/**
	 * @return Opacity used when painting the button.
	 */
	public float getOpacity() {
		return shape.getOpacity();
	}

	/**
	 * Set opacity used when painting the button.
	 * 
	 * @param opacity Opacity to use.
	 */
	public void setOpacity(float opacity) {
		shape.setOpacity(opacity);
	}
}
