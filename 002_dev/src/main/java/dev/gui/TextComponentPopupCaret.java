package dev.gui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * This handler for a PopupMenu component will ensure that the Caret over the component
 * will be explicitly positioned where the user right clicked upon, as long as no text is
 * selected.  Note that an enabled JTextComponent will receive a requestFocus() call
 * whenever this handler is invoked.
 */
public class TextComponentPopupCaret extends PopupHandler
{
  /**
   * Performs the necessary steps to prepare the specified text component for a popup menu by
   * explicitly assigning focus to the component and assigning it the caret position
   * [loc].
   *
   * @param   parent   Presumed to be a JTextComponent.
   */
  @Override
  public void prepareForPopup(Component parent,
			               JPopupMenu menu,
			               Point loc)
  {
    try
    {
      JTextComponent tcomp = (JTextComponent) parent;
      if (tcomp.isEnabled())
      {
        tcomp.requestFocus();
        int ndxCaret = tcomp.viewToModel(loc);
        
        javax.swing.text.Caret c = tcomp.getCaret();
        if ((ndxCaret > -1) && (c.getDot() == c.getMark()))
          tcomp.setCaretPosition(ndxCaret);
      }      
    }
    catch (Throwable ex)
    {
      ex.printStackTrace(System.err);
    }
  }
}
