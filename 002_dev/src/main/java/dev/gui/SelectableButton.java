/*
 * Passes three JToggleButton constructors through unchanged, so the button keeps its selected
 * state between clicks like any toggle button.
 */
package dev.gui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A button that keeps a selected state.
 */
public class SelectableButton extends JToggleButton {
	static final long serialVersionUID = 1L;

	public SelectableButton() {
		super();
	}

	public SelectableButton(Action action) {
		super(action);
	}

	public SelectableButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}
}
