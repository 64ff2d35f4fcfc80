package dev.gui;

import javax.swing.Icon;

/** Icon that reflects the toggle state of a text field. */
public class StateIconRenderer extends IconRenderer {

  /**
   * Read on each getIcon call; its toggle state picks between the two state icons.
   */
  final JTextFieldEx textField;

  public StateIconRenderer(JTextFieldEx textField) {
    // The icon set here is replaced, and getIcon ignores the field anyway.
    super(IconSet.STATE_OFF, 24);
    this.textField = textField;
    setIcon(JTextFieldEx.STATE_ICON);
  }

  /** Returns the state icon. */
  @Override
  public Icon getIcon() {
    // Computed on each call, so the icon follows the text field's toggle state without any update
    // call.
    return textField.isToggled() ? IconSet.STATE_ON : IconSet.STATE_OFF;
  }

}
