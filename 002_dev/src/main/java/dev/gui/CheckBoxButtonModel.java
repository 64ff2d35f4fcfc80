package dev.gui;

import javax.swing.JToggleButton;

/** 
 * Model for the checkbox button.
 */
class CheckBoxButtonModel extends JToggleButton.ToggleButtonModel
{
	final JCheckBoxEx owner;


	CheckBoxButtonModel(JCheckBoxEx c)
	{
		super();
		owner = c;
	}


  /**
   * Follows the enabled state of the owning checkbox, if there is one.
   */
  @Override
  public boolean isEnabled()
	{
		return (owner != null) ? owner.isEnabled() : super.isEnabled();
	}
}
