/*
 * Toolbar toggle button bound to one ActionItem, which supplies its label, icon, tip and shortcut.
 * Clicks are routed through the ToolBarViewController, and the controller's selected item decides
 * whether the button shows as selected.
 */
package com.jp.app.mpd.gui.uikit;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.SwingConstants;

/**
 * <strong>ToolBarButton</strong> specifies a single tool bar clickable
 * button.
 */
@SuppressWarnings("all")
class ToolBarButton extends ToolToggleButton
{
	protected ActionItem item;
	final ToolBarViewController toolBarController;

	public ToolBarButton(ToolBarViewController controller, ActionItem _item)
	{
		super(_item.getTitle(), _item.getIcon());
		toolBarController = controller;
		// Must be assigned before buildToolTipText, which reads it.
		item = _item;

		setToolTipText(buildToolTipText());
		// Each of these setters reruns updateUI, which resets the margin to 1.
		setFontSizeDelta(-2);
		setFontStyle(Font.PLAIN);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setFocusable(false);
	}

	protected String buildToolTipText()
	{
		String _shortcut = DesktopIntegration.formatKeyStroke(item.getKeyStroke());
		// With a formatted shortcut, the tip is the controller's shared format applied to {tip,
		// shortcut}; without one, it is the item's plain tip.
		return _shortcut != null ? ToolBarViewController.toolTipFormat.format(new Object[]
		        {
		                item.getToolTip(),
		                _shortcut
		        }) : item.getToolTip();
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		setMargin(new Insets(1, 1, 1, 1));
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension _size = super.getPreferredSize();
		// Every button reports the same width, 70, whatever its label; only the computed height is
		// kept.
		_size.width = 70;
		return _size;
	}

	public ActionItem getItem()
	{
		return item;
	}

	@Override
	protected void fireActionPerformed(ActionEvent e)
	{
		super.fireActionPerformed(e);
		toolBarController.selectItem(getItem());
		// After the click, the toggle state is made to follow the controller's selection rather
		// than the toggle the click itself made.
		setSelected(getItem() == toolBarController.getSelectedItem());
	}
}
