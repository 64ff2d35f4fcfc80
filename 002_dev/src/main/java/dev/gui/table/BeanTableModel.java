package dev.gui.table;

import dev.beans.presentation.BeanPresentation;
import dev.beans.presentation.PresentationRegistry;
import dev.util.collections.BoundList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The table model that manages and edits the beans.
 */
public class BeanTableModel extends AbstractTableModel
{
  /** List containing the beans. */
  protected BoundList fBeanList = new BoundList(new ArrayList())
  {
    /**
     * Forwards a change of a bean in the list to the table listeners.
     */
    public void fireListElementChanged(Object bean, String property)
    {
      int row = (bean) != null ? indexOf(bean) : TableModelEvent.HEADER_ROW;
      int column = (property == null || (column = findColumn(property)) == -1) ? TableModelEvent.ALL_COLUMNS : column;
      fireTableCellUpdated(row, column);
    }
  };

  /** The column specifications of this table. */
  protected TableColumnEx[] fTableColumns = null;

  /** The presentation used to read and write the bean properties. */
  protected BeanPresentation fBeanPresentation;
  static final long serialVersionUID = 8531778854589302496L;

  public static boolean loopBreakEnabled;

  /**
   * Sets up a bean table model for a specified data bean.
   * Will create a suitable bean presentation.
   * @param tableColumns the spec for the table columns
   * @param beanClass bean class of table entries
   */
  public BeanTableModel(TableColumnEx[] tableColumns, Class beanClass)
  {
    this(tableColumns, beanClass, null);
  }

  /**
   * Sets up a bean table model for a specified data bean.
   * Will create a suitable bean presentation.
   * @param tableColumns the spec for the table columns
   * @param beanClass bean class of table entries
   * @param beanPresObject used to create a suitable bean presentation
   */
  public BeanTableModel(TableColumnEx[] tableColumns, Class beanClass, Object beanPresObject)
  {
    this(tableColumns, beanClass, beanPresObject, null);
  }

  /**
   * Sets up a bean table model for a specified data bean.
   * Will create a suitable bean presentation.
   * @param tableColumns the spec for the table columns
   * @param beanClass bean class of table entries
   * @param beanPresObject used to create a suitable bean presentation
   * @param beanObj the object on which all bean presentation property accesses will be called
   */
  public BeanTableModel(TableColumnEx[] tableColumns, Class beanClass, Object beanPresObject, Object beanObj)
  {
    this.fTableColumns = tableColumns;
   
    fBeanPresentation = PresentationRegistry.getInstance().bind(beanClass, beanPresObject, beanObj);
  }
  
  /**
   * Hooks this model up to the table and replaces the columns of the
   * table with the visible defined columns.
   * @param jTable the table to use for the model
   */
  public void setupTable(JTable jTable)
  {
    /* Explicitly do not create columns automatically from model.
     * We  provide a list the table columns.
     */
    jTable.setAutoCreateColumnsFromModel(false);
    jTable.setModel(this);

    // Remove all columns
    TableColumnModel columns = jTable.getColumnModel();

    while (columns.getColumnCount() > 0)
    {
      columns.removeColumn(columns.getColumn(0));
      
      if (loopBreakEnabled) 
      {
        break;
      }
    }

    int i = 0;
    while (i < fTableColumns.length)
    {
      // Add all  the columns we want in the view
      if (fTableColumns[i].isVisible())
      {
        columns.addColumn(fTableColumns[i]);
      }
      
      i++;
      
      if (loopBreakEnabled) {
        break;
      }
    }
  }

  /** Returns the # of columns in this table. */
  public int getColumnCount()
  {
    return fTableColumns.length;
  }

  /**
   * Checks if this item must be editable or not.
   * @param rowIndex the row to check
   * @param colIndex the col  to check
   * @return <code>true</code> if the row/column combination is editable
   */
  @Override
  public boolean isCellEditable(int rowIndex, int colIndex)
  {
    return findColumn(colIndex).isEditable(rowIndex);
  }

  /** @see AbstractTableModel#getColumnName(int) */
  @Override
  public String getColumnName(int colIndex)
  {
    TableColumnEx tableCol = findColumn(colIndex);

    return (tableCol.getName() != null) ? tableCol.getName() : tableCol.getPropertyName();
  }

  /** Gets the column with the specified index. */
  public TableColumnEx findColumn(int colIndex)
  {
    TableColumnEx tableColumn = null;
    
    int i = 0;
    while (i < fTableColumns.length)
    {
      TableColumnEx tableCol = fTableColumns[ i ];
      if (tableCol.getModelIndex() == colIndex)
      {
        tableColumn = tableCol;
        break;
      }
      i++;
    }
    
    return tableColumn;
  }

  /** Gets the property name for the specified column index. */
  public String getPropertyName(int colIndex)
  {
    return findColumn(colIndex).getPropertyName();
  }

  /** @see AbstractTableModel#getValueAt(int, int) */
  public Object getValueAt(int rowIndex, int colIndex)
  {
    return (fBeanList != null) ? fBeanPresentation.getPropertyValue(fBeanList.get(rowIndex),
                                           getPropertyName(colIndex)) : null;
  }

  /** @see AbstractTableModel#setValueAt(Object, int, int) */
  @Override
  public void setValueAt(Object value, int rowIndex, int colIndex)
  {
    if (getValueAt(rowIndex, colIndex) != value)
    {
      fBeanPresentation.setPropertyValue(fBeanList.get(rowIndex), getPropertyName(colIndex), value);

      fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex, colIndex,
                       TableModelEvent.UPDATE));
    }
  }

  /**
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class getColumnClass(int iCol)
  {
    TableColumnEx tableCol = findColumn(iCol);

    Class columnClass = (tableCol != null) ? tableCol.getColumnClass() : null;

    return (columnClass != null) ? columnClass : super.getColumnClass(iCol);
  }

  /**
   * Returns the number of rows of the model.
   */
  public int getRowCount()
  {
    return (fBeanList != null) ? fBeanList.size() : 0;
  }

  /** Delivers the list  of beans of this table model. */
  public List getBeanList()
  {
    return fBeanList;
  }

  /**
   * Sets the bean list.
   */
  public void setBeanList(List beanList)
  {
    this.fBeanList.setContainedList(beanList);
    fireTableDataChanged();
  }

  /**
   * Sorts the list  of beans by a specified  property.
   * @param sortPropertyName the property to sort by
   * @param ascending <code>true</code> for ascending order
   */
  public void sortByProperty(String sortPropertyName, boolean ascending)
  {
    Collections.sort(fBeanList.getContainedList(),
                     new BeanComparator(this, sortPropertyName, ascending));

    fireTableDataChanged();
  }

  /**
   * Checks if  the edit  of a specified row can happen.
   * @param rowBean the  bean in the row
   * @return <code>true</code> if a column in this row is editable
   */
  protected boolean canEditRow(Object rowBean)
  {
    return true;
  }

  /**
   * Checks if editing of the specified beans can happen.
   * @param changedBeans the beans that has changed.
   * @return <code>true</code> if the editing can happen
   */
  protected boolean canEditList(Collection changedBeans)
  {
    return true;
  }

}
