/*
 * Renders every cell of a row bold when that row's mapped-field cell in the model is non-null, and
 * plain otherwise.
 */
package com.jp.app.mpd.gui.phone;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a column's header in bold when the column is mapped to a field.
 */
class PageCellRenderer extends DefaultTableCellRenderer
{
	final ContactFieldDialog dialog;
	
	PageCellRenderer(ContactFieldDialog dlg)
	{
		this.dialog = dlg;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The default renderer sets up the text and colors first; only the font style is changed
		// afterwards.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The row index is passed straight to the model, and COLUMN_TYPE is used as a model
		// column.
		boolean mapped = table.getModel().getValueAt(row, ContactFieldDialog.COLUMN_TYPE) != null;
		c.setFont(c.getFont().deriveFont(mapped ? Font.BOLD : Font.PLAIN));
		return c;
	}
}
