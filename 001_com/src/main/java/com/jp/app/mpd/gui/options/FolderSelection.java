package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.phone.Folder;

public class FolderSelection
{
	protected boolean selected = true;
	protected Folder folder;
	
	public FolderSelection(Folder folder, boolean selected)
	{	this.folder = folder;
		this.selected = selected;
	}
	
	/**
	 * @return the folder
	 */
	public Folder getFolder()
	{
		return folder;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected()
	{
		return selected;
	}

	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}


}
