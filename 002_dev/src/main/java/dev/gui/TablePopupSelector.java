package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * <p>Wrapper for the JTable.requestFocus and JTable.setSelectionInterval methods.
 * This implementation of the PopupHandler class ensures that a right-mouse click, upon displaying
 * the popup menu, also selects the row and column pointed to by the user.</p>
 */
public class TablePopupSelector extends PopupHandler
{
	/**
	 * Performs the necessary steps to prepare the specified table for a popup menu by
	 * explicitly assigning focus to the table and selecting the row and column at [loc]
	 * unless they are already selected.
	 *
	 * @param   parent   Presumed to be a JTable.
	 */
	@Override
	public void prepareForPopup(Component parent,
															JPopupMenu menu,
															Point loc)
	{
		try
		{
			JTable tbl = (JTable) parent;
			tbl.requestFocus();
			int row = tbl.rowAtPoint(loc);
			if (!tbl.getSelectionModel().isSelectedIndex(row))
				tbl.getSelectionModel().setSelectionInterval(row, row);

			int col = tbl.columnAtPoint(loc);
			if (!tbl.getColumnModel().getSelectionModel().isSelectedIndex(col))
				tbl.getColumnModel().getSelectionModel().setSelectionInterval(col, col);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace(System.err);
		}
	}
}
