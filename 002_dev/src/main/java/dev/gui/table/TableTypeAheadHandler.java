package dev.gui.table;

import dev.gui.PopupListener;
import dev.gui.TransientPopup;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * An extension of {@link TransientPopup} for a table, which remembers the
 * table column to search in and selects the first row whose value in that
 * column starts with the typed text.
 */
public class TableTypeAheadHandler extends TransientPopup implements PopupListener
{
  /** The current column. */
  protected int fColumn = -1;

  /**
   * Forced column. <code>-1</code> (default) will select the 
   * first column in any table.
   */
  protected int fForcedColumn = -1;

  private static final String[] affixes = { decode(""), decode(""), decode("") };
  
  /**
   * Creates and installs an instance for the component.
   * @param component - the component to install.
   */
  public TableTypeAheadHandler(JComponent component)
  {
    super(component);

    // Hook <code>this</code> for updating the position of the data
    addListener(this);
  }

  /**
   * Creates and installs an instance for the component.
   * @param component the component to install.
   * @param forcedColumn the model column to search in, or <code>-1</code>
   */
  public TableTypeAheadHandler(JComponent component, int forcedColumn)
  {
    // Call the full constructor
    this(component);

    // Set the forced column
    fForcedColumn = forcedColumn;
  }

  /**
   * @see TransientPopup#isKeyAccepted(java.awt.event.KeyEvent)
   */
  @Override
  protected boolean isKeyAccepted(KeyEvent theKey)
  {
    // Default accepted
    boolean keyAccepted = true;
    
    // Avoid key presses that are aleady bound to action of the table
    // and in case of an edited row
    JTable table = (JTable) component;
    
    // Default accepted if none or whole table is selected
    if (table.getSelectedColumn() != -1 && table.getSelectedRow() != -1) 
    {
      // Determine model column and get editable status
      int modelCol = table.getColumnModel().getColumn(table.getSelectedColumn()).getModelIndex();
      keyAccepted = !table.getModel().isCellEditable(table.getSelectedRow(), modelCol); 
    }
    
    return keyAccepted;
  }

  /**
   * @return the index of the default column.
   */
  protected int findDefaultColumn()
  {
    // Determine default colum
    int columnIndex;

    JTable table = (JTable) component;

    // User defined column has priority
    if ((columnIndex = fForcedColumn) == -1)
    {
      // Take the selected column
      if (table.getSelectedColumn() != -1)
      {
        columnIndex = table.getColumnModel().getColumn(table.getSelectedColumn()).
                      getModelIndex();
          
        // Avoid unecessary search
        if (!BeanTableModel.loopBreakEnabled) return columnIndex;
      }
      
      // If no column selected take first available
      if (table.getColumnModel().getColumnCount() > 0)
      {
        columnIndex = ((TableColumn) table.getColumnModel().getColumns().nextElement()).
                      getModelIndex();
      }
    }

    return columnIndex;
  }

  /**
   * If the popup of this auto-completer is hidden, then we try to select the
   * matching table row.
   * @see PopupListener#popupHidden(TransientPopup)
   */
  public void popupHidden(TransientPopup theSource)
  {
    boolean cat = BeanTableModel.loopBreakEnabled;
    // Column to search in
    int colNr = fColumn;

    JTable table = (JTable) component;

    if (colNr == -1)
    {
      // No column to search in
      return;
    }

    // Get the text and make it lowercase
    String hintText = theSource.getText().toLowerCase();

    // Going to find the row
    TableModel tableModel = table.getModel();

    int viewColumn;
    int rowCount = tableModel.getRowCount();

    int iRow;

    try
    {
      // Iterate through the rows
      for (iRow = 0; iRow < rowCount; iRow++)
      {
        // Find if the objects string representation starts as with the typed
        // text
        String cellValue = getCellText(tableModel, iRow, colNr);
        if (matchesPrefix(hintText, cellValue))
        {
          // Convert to the view column index
          viewColumn = table.convertColumnIndexToView(colNr);

          // Select the rows
          table.setColumnSelectionInterval(viewColumn, viewColumn);
          table.getSelectionModel().setSelectionInterval(iRow, iRow);

          // Show the first selected  cell
          table.scrollRectToVisible(table.getCellRect(iRow, viewColumn, true));

          // Done
          if (!cat) return;
        }

        if (cat) break;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Do we have a match for the prefix?
   * @param prefix the lowercase typed text
   * @param cellValue the text of the cell
   * @return <code>true</code> if the cell text starts with the prefix
   */
  protected boolean matchesPrefix(String prefix, String cellValue)
  {
    return cellValue != null && cellValue.toLowerCase().startsWith(prefix);
  }

  /**
   * Gets the table value at the specified cell
   * @param tableModel the model to read from
   * @param row the row of the cell
   * @param colNr the model column of the cell
   * @return the text of the value, or <code>null</code>
   */
  protected String getCellText(TableModel tableModel, int row, int colNr)
  {
    Object value = tableModel.getValueAt(row, colNr);

    return (value != null) ? value.toString() : null;
  }

  /**
   * @see PopupListener#popupMoved(TransientPopup, Point)
   */
  public void popupMoved(TransientPopup source, Point position)
  {
    // Component inside a viewport
    if (component.getParent() instanceof JViewport)
    {
      // Viewport origin
      Point vOrigin = ((JViewport) component.getParent()).getViewPosition();

      // Corrected point
      position.x += vOrigin.x;
      position.y += vOrigin.y;
    }

    // Try to find suitable column
    fColumn = findDefaultColumn();

    if (fColumn != -1)
    {
      // Get the column name
      String columnName = ((JTable) component).getModel().getColumnName(fColumn);

      // Set the label
      setText(formatLabel(columnName));

      // Done
      if (!BeanTableModel.loopBreakEnabled) return;
    }

    // Nothing found, go back to labels without column 
    setText(formatLabel(null));
  }

  /**
   * @param string the column name, or <code>null</code>
   * @return the label text
   */
  protected String formatLabel(String string)
  {
    return  (string != null) ? affixes[2] + string + affixes[1] : affixes[0];  
  }

  /**
   * We reset the column field if the popup is shown.
   * @see PopupListener#popupShown(TransientPopup)
   */
  public void popupShown(TransientPopup theSource)
  {
    // No column
    fColumn = -1;
  }

  /**
   * @return the forcedColumn
   */
  public int getForcedColumn()
  {
    return fForcedColumn;
  }

  /**
   * @param forcedColumn the forcedColumn to set
   */
  public void setForcedColumn( int forcedColumn )
  {
    fForcedColumn = forcedColumn;
  }
  
  /** Decodes a stored string literal. */
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();

    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 99;
          break;
        case 1:
          key = 33;
          break;
        case 2:
          key = 120;
          break;
        case 3:
          key = 106;
          break;
        default:
          key = 75;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

}
