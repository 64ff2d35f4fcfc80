/*
 * Builds one check box per folder, each bound to a FolderSelection that starts checked, and shows
 * them in an OK/Cancel dialog. On OK it returns the folders still checked, in their given order.
 */
package com.jp.app.mpd.gui.options;

import com.WrapLayout;
import com.jp.app.mpd.gui.phone.Folder;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Lets the user pick the folders to import, each with a check box, all checked at first.
 */
public class FolderSelectionDialog
{
	/**
	 * Returns the checked folders, or {@code null} when the dialog is cancelled.
	 */
	public static List<Folder> chooseFolders(Window owner, List<Folder> folders)
	{	List<FolderSelection> selections = new ArrayList<FolderSelection>();
		JPanel pnlFolders = new JPanel(new WrapLayout());
		for(Folder folder : folders)
		{	FolderSelection selection = new FolderSelection(folder, true);
			selections.add(selection);
			pnlFolders.add(new FolderCheckBox(selection));
		}
		// Any answer but OK, closing the dialog included, yields null rather than an empty list,
		// so callers can tell a cancel from an empty choice.
		if(JOptionPane.showConfirmDialog(owner, pnlFolders, null, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
		{	return null;
		}
		List<Folder> chosen = new ArrayList<Folder>();
		for(FolderSelection selection : selections)
		{	if(selection.isSelected()) chosen.add(selection.getFolder());
		}
		return chosen;
	}

	static class FolderCheckBox extends JCheckBox implements java.awt.event.ItemListener
	{	final FolderSelection selection;

		FolderCheckBox(FolderSelection selection)
		{	super(selection.getFolder().getLabel(), selection.isSelected());
			this.selection = selection;
			addItemListener(this);
		}

		/**
		 * Keeps the selection in step with each toggle; the result is read from the selections,
		 * not from the boxes.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e)
		{	selection.setSelected(isSelected());
		}
	}
}
