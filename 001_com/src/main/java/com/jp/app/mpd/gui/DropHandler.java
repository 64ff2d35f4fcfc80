package com.jp.app.mpd.gui;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JComponent;

/**
 * Drag feedback: turns down drags of flavors the application cannot take, accepts the others as copies.
 */
class DropHandler extends DropTargetAdapter {
	@Override
	public void dragEnter(DropTargetDragEvent e){
		check(e);
	}

	@Override
	public void dragOver(DropTargetDragEvent e){
		check(e);
	}

	protected void check(DropTargetDragEvent e){
		// The drop target's component must be a JComponent.
		JComponent component = (JComponent) e.getDropTargetContext().getComponent();
		if(MPDApplication.supportsFlavors(component, e.getCurrentDataFlavors())){
			// Always accepted as a copy, whatever action the user asked for.
			e.acceptDrag(DnDConstants.ACTION_COPY);
		}else{
			e.rejectDrag();
		}
	}

	public void drop(DropTargetDropEvent e){
		// the transfer handler takes the drop
	}
}
