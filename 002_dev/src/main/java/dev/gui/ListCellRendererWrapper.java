package dev.gui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.UIResource;

/**
 * A list cell renderer which forwards all rendering to a delegate renderer.
 */
public class ListCellRendererWrapper implements ListCellRenderer, UIResource
{
  /** The actual listcell renderer to display behind <font class="api">getListCellRendererComponent(...)</font> calls. */
  protected ListCellRenderer delegate;


  /**
   * Returns the listcell renderer instance this object is wrapped around, if one
   * has been specified.
   *
   * @return   the custom renderer to employ for display purposes.
   */
  public ListCellRenderer getDelegate()
  {
    return delegate;
  }


  /**
   * Allows the caller to replace the content-renderer this wrapper acts as a shell
   * for.  If the current delegate is itself a wrapper, it is replaced by the renderer
   * that wrapper holds, and the given renderer is not used.
   *
   * @param   renderer   the new content renderer to employ for rendering display
   *                     contents.
   */
  public void setDelegate(ListCellRenderer renderer)
  {
    boolean flowFlag = JCDialog.flowFlag; 
    if (delegate instanceof ListCellRendererWrapper)
    {
      delegate = ((ListCellRendererWrapper) delegate).getDelegate();
      if (!flowFlag) return;
    }
    delegate = renderer;
  }


  public Component getListCellRendererComponent(JList lst,
							      Object value,
							      int idx,
							      boolean isSelected,
							      boolean hasFocus)
  {
    return delegate.getListCellRendererComponent(lst, value, idx, isSelected, hasFocus);
  }
}
