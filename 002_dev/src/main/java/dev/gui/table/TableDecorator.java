package dev.gui.table;

import javax.swing.JTable;

/**
 * Applies the standard table behaviour: type-ahead search in a column.
 */
public class TableDecorator
{
  /**
   * @param table the table to decorate
   */
  public TableDecorator(JTable table)
  {
    // The handler is not kept in a field. Only its constructor's effect on the table remains.
    new TableTypeAheadHandler(table);
  }
}
