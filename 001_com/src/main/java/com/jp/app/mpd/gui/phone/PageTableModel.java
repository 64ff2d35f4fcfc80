/*
 * Presents ContactFieldDialog's state as a table: pages holds CSV rows whose first entry is the
 * header row, currentPage picks the row shown in the value column, and entries holds ColumnMapping
 * objects linking a column index to a ContactField.
 */
package com.jp.app.mpd.gui.phone;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * One row per CSV column: its header, its value in the shown row, and the field it is mapped to.
 */
class PageTableModel extends AbstractTableModel
{
	final ContactFieldDialog dialog;
	
	PageTableModel(ContactFieldDialog dlg)
	{
		this.dialog = dlg;
	}
	
	public int getRowCount()
	{
		// The row count follows the header row and stays zero until pages is set.
		return dialog.pages == null ? 0 : dialog.pages.get(0).size();
	}
	
	public int getColumnCount()
	{
		return 3;
	}
	
	@Override
	public String getColumnName(int column)
	{
		return ContactFieldDialog.messages[column];
	}
	
	public Object getValueAt(int row, int column)
	{
		if(column == ContactFieldDialog.COLUMN_LABEL)
			return dialog.pages.get(0).get(row);
		if(column == ContactFieldDialog.COLUMN_VALUE)
		{
			List<String> cells = dialog.pages.get(dialog.currentPage);
			// A data row shorter than the header shows null for its missing columns.
			return row < cells.size() ? cells.get(row) : null;
		}
		for(ColumnMapping m : dialog.entries)
		{
			if(m.column == row)
				return m.field;
		}
		return null;
	}
	
	@Override
	public boolean isCellEditable(int row, int column)
	{
		return column == ContactFieldDialog.COLUMN_TYPE;
	}
	
	@Override
	public void setValueAt(Object value, int row, int column)
	{
		// Every existing mapping for this column is removed first, so a column keeps at most one
		// field; a null value just clears it.
		for(Iterator<ColumnMapping> i = dialog.entries.iterator(); i.hasNext();)
		{
			if(i.next().column == row)
				i.remove();
		}
		if(value != null)
			dialog.entries.add(new ColumnMapping(row, (ContactField)value));
		fireTableCellUpdated(row, column);
	}
}
