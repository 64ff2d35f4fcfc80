/*
 * Mouse listener that hides its TransientPopup whenever a mouse button is pressed.
 */
package dev.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupDismissAdapter extends MouseAdapter {
final TransientPopup target;

PopupDismissAdapter(TransientPopup popup){
		super();
		this.target=popup;
	}
	@Override
	public void mousePressed(MouseEvent e){
		target.setVisible(false);
	}
}
