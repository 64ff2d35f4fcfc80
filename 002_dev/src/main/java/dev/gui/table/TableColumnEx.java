package dev.gui.table;

import dev.util.StringUtils;

import java.awt.datatransfer.DataFlavor;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table column extension that keeps its data for subsequent publication.
 * These data can be used to edit, view, format, and  render the data in
 * the column.
 */
public class TableColumnEx extends TableColumn
{
  /** <code>true</code> iff this column is editable. */
  protected boolean fColumnEditable = false;

  /** <code>true</code> iff this column is sortable. */
  protected boolean fSortable = true;

  /** <code>true</code> iff this column should show the sort order. */
  protected boolean fShowSortOrder = true;

  /** The name of the expected data property. */
  protected String fPropertyName = null;

  /** An icon for displaying with the header label */
  protected Icon fIcon = null;

  /** Visibility flag of this column. */
  protected boolean fVisible = true;

  /** The name of this column. */
  protected String fName = null;

  /** The column class to use */
  protected Class fColumnClass = null;

  /** Informative text for this column. */
  protected String fToolTipText = null;

  /** <code>true</code> iff the column name is to be shown in the column header. */
  protected boolean fShowName = true;

  /** Alignment of text content. */
  protected int fAlign = ALIGN_LEFT;

  /** Data flavour to use for this column (for cut/copy/paste). */
  protected DataFlavor fDataFlavour;

  /** Left aligned table header label (default). */

  public static final int ALIGN_LEFT = 1;

  /** Center aligned table header label. */
  public static final int ALIGN_CENTER = 2;

  /** Right aligned table header label. */
  public static final int ALIGN_RIGHT = 3;

  /** Justified aligned table header label. */
  public static final int ALIGN_JUSTIFY = 4;
  static final long serialVersionUID = 3813913801815989311L;

  private static final String tooltipPrefix = decode("");
  
  /**
   * Default contructor.
   */
  public TableColumnEx()
  {
    // Call base constructor
    super();
  }

  /**
   * @param modelIndex the index of the column in the model
   */
  public TableColumnEx(int modelIndex)
  {
    // Call base constructor
    super(modelIndex);
  }

  /**
   * @param modelIndex the index of the column in the model
   * @param width the width of the column
   */
  public TableColumnEx(int modelIndex, int width)
  {
    // Call base constructor
    super(modelIndex, width);
  }

  /**
   * @param modelIndex the index of the column in the model
   * @param width the width of the column
   * @param propertyName the name of the expected data property
   * @param name the name of the column
   */
  public TableColumnEx(int modelIndex, int width, String propertyName, String name)
  {
    // Call base constructor
    super(modelIndex, width);

    this.setPropertyName(propertyName);
    this.setName(name);

    // Update the shared flow counter
    if (BeanTableModel.loopBreakEnabled)
    {
      int counter = StringUtils.flowCounter;
      counter++;
      StringUtils.flowCounter = counter;
    }
  }

  /**
   * @param modelIndex the index of the column in the model
   * @param width the width of the column
   * @param headerRenderer the renderer of the header
   * @param headerEditor the editor of the header
   */
  public TableColumnEx(int modelIndex, int width, TableCellRenderer headerRenderer,
                       TableCellEditor headerEditor)
  {
    // Call base constructor
    super(modelIndex, width, headerRenderer, headerEditor);

    // Toggle the shared loop flag
    if (StringUtils.flowCounter != 0)
    {
      BeanTableModel.loopBreakEnabled = !BeanTableModel.loopBreakEnabled;
    }
  }

  /**
   * Views if a specified row is editable.
   * @param cellRow the row of the cell
   * @return whether the column of the saved by a cell entry is editable
   *         in a specified row.
   */
  public boolean isEditable(int cellRow)
  {
    return fColumnEditable;
  }

  /**
   * Views if this column is editable.
   * @return whether the column is editable.
   */
  public boolean isEditable()
  {
    return fColumnEditable;
  }

  /** Sets the column editable or not. */
  public void setEditable(boolean edit)
  {
    this.fColumnEditable = edit;
  }

  /** Gets the icon shown with the header label. */
  public Icon getIcon()
  {
    return fIcon;
  }

  /** Sets the icon shown with the header label. */
  public void setIcon(Icon icon)
  {
    this.fIcon = icon;
  }

  /** Gets the name of the expected data property. */
  public String getPropertyName()
  {
    return fPropertyName;
  }

  /** Sets the name of the expected data property. */
  public void setPropertyName(String propertyName)
  {
    this.fPropertyName = propertyName;
  }

  /** <code>true</code> iff this column is sortable. */
  public boolean isSortable()
  {
    return fSortable;
  }

  /**
   * Sets this column to be sortable or not.
   * @param sortable the sortability
   */
  public void setSortable(boolean sortable)
  {
    this.fSortable = sortable;
  }

  /**
   * Checks if this column is visible in the table view.
   * @return <code>true</code> iff the is visible.
   */
  public boolean isVisible()
  {
    return fVisible;
  }

  /**
   * Sets this column to be visible in the table view or not.
   * @param visible the visibility
   */
  public void setVisible(boolean visible)
  {
    this.fVisible = visible;
  }

  /** Gets the name of this column. */
  public String getName()
  {
    return fName;
  }

  /** Sets the name of this column. */
  public void setName(String name)
  {
    this.fName = name;
    this.setHeaderValue(fName);
  }

  /** Gets the column class. */
  public Class getColumnClass()
  {
    return fColumnClass;
  }
  
  /** Sets the column class. */
  public void setColumnClass(Class theClass)
  {
    this.fColumnClass = theClass;
  }

  /** <code>true</code> iff the column should show the sort order. */
  public boolean isShowSortOrder()
  {
    return fShowSortOrder;
  }

  /** Sets if the column should show the sort order. */
  public void setShowSortOrder(boolean sortOrder)
  {
    this.fShowSortOrder = sortOrder;
  }

  /**
   * @return the toold tip text
   */
  public String getToolTipText()
  {
    // Return overwritten tool tip
    if (fToolTipText != null) return fToolTipText;

    // Return default tip
    return fSortable ? tooltipPrefix + fName : null;
  }

  /**
   * @param text The toolTipText to set.
   */
  public void setToolTipText(String text)
  {
    this.fToolTipText = text;
  }

  /**
   * @return the showName
   */
  public boolean isShowName()
  {
    return fShowName;
  }

  /**
   * @param showName the showName to set
   */
  public void setShowName( boolean showName )
  {
    this.fShowName = showName;
  }

  /**
   * @return the align
   */
  public int getAlign()
  {
    return fAlign;
  }

  /**
   * @param align the align to set
   */
  public void setAlign(int align)
  {
    this.fAlign = align;
  }

  /**
   * Gets the data flavour
   *
   * @return DataFlavour
   */
  public DataFlavor getDataFlavour()
  {
    return fDataFlavour;
  }

  /**
   * Sets the data flavour
   *
   * @param dataFlavour the {@link DataFlavor}
   */
  public void setDataFlavour(DataFlavor dataFlavour)
  {
    this.fDataFlavour = dataFlavour;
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
          key = 112;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 68;
          break;
        case 3:
          key = 72;
          break;
        default:
          key = 74;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

}
