/*
 * Cell editor for a combo box that also keeps a reference to its owning ContactFieldDialog.
 */
package com.jp.app.mpd.gui.phone;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboCellEditor extends DefaultCellEditor
{
	final ContactFieldDialog owner;
	
	ComboCellEditor(ContactFieldDialog owner, JComboBox box)
	{
		super(box);
		this.owner = owner;
	}
}
