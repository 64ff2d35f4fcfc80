package com.jp.app.mpd.gui;

import java.awt.datatransfer.DataFlavor;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Takes drops and pastes of the supported flavors and hands them to the application.
 */
class AppTransferHandler extends TransferHandler {
	static final long serialVersionUID = 1L;

	@Override
	public boolean canImport(JComponent component, DataFlavor[] flavors){
		// The older canImport form; the default canImport(TransferSupport) passes the component
		// and flavors on to it.
		return MPDApplication.supportsFlavors(component, flavors);
	}

	@Override
	public boolean importData(TransferSupport support){
		if(!canImport(support)){
			return false;
		}
		// Reports success once the transfer is handed over, whatever happens to it later.
		MPDApplication.getApp().handleTransfer(DocumentSource.DRAG_DROP, support.getTransferable());
		return true;
	}
}
