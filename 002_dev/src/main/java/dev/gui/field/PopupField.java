package dev.gui.field;

import dev.gui.JTextFieldEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A text field with a button that opens a popup below the field. Subclasses
 * fill the popup with {@link #setPopupContent(JPanel)} and react through the
 * <code>on...</code> hooks.
 */
public class PopupField extends JPanel implements PopupMenuListener {
	protected JButton btnPopup = new JButton();
	protected JPopupMenu popupMenu = new JPopupMenu();
	protected JTextFieldEx fField;
	/**
	 * Only one serial version is declared, so instances written before a field change may not load
	 * afterwards.
	 */
	static final long serialVersionUID = 1L;

	public PopupField() {
		super(new BorderLayout());
		btnPopup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onAction(e);
			}
		});
		add(btnPopup, BorderLayout.EAST);
		// the field keeps the focus and the keys while the popup is open
		popupMenu.setFocusable(false);
		// The listener methods below only forward to the on... hooks, so subclasses override the
		// hooks, not the listener methods.
		popupMenu.addPopupMenuListener(this);
	}

	public void setPopupContent(JPanel content) {
		// The popup holds one content panel at a time; a second call replaces the first instead of
		// stacking below it.
		popupMenu.removeAll();
		popupMenu.add(content);
	}

	public void setField(JTextFieldEx field) {
		// Without this, the old field would stay a child of the panel, even though BorderLayout
		// lays out only the newest one in CENTER.
		if (fField != null) {
			remove(fField);
		}
		fField = field;
		add(field, BorderLayout.CENTER);
		revalidate();
	}

	public boolean isPopupVisible() {
		return popupMenu.isVisible();
	}

	public boolean isFieldFocused() {
		// False when no field has been set yet.
		return fField != null && fField.isFocusOwner();
	}

	public void showPopup() {
		// x 0 lines up the left edges, and y = getHeight() puts the popup's top at this panel's
		// bottom edge.
		popupMenu.show(this, 0, getHeight());
	}

	public void hidePopup() {
		popupMenu.setVisible(false);
	}

	protected void onAction(ActionEvent e) {
		showPopup();
	}

	protected void onPopupWillShow(PopupMenuEvent e) {
	}

	protected void onPopupWillHide(PopupMenuEvent e) {
	}

	protected void onPopupCanceled(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		onPopupWillShow(e);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		onPopupWillHide(e);
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
		onPopupCanceled(e);
	}
}
