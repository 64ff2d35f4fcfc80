/*
 * Lays out one options topic in a GridBag: a bold title across the top, the description below it,
 * and an action button in column 3 spanning both rows. The setters hand their values directly to
 * these labels and the button.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.uikit.UIButton;

import dev.kit.hud.TransparentPane;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * One topic of the options page: a title, a description and an action button.
 */
public class OptionViewTopicPane extends TransparentPane
{
	protected JLabel lblTitle = new JLabel();
	protected JLabel lblDescription = new JLabel();
	protected JButton btnAction = new UIButton();

	static final long serialVersionUID = 1L;

	public OptionViewTopicPane()
	{
		super(new GridBagLayout());
		lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD));
		// The title spans three columns with full horizontal weight, so it and the description
		// take the free width and push the button to the right.
		add(lblTitle, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(lblDescription, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 0), 0, 0));
		// Spanning two rows with no weight keeps the button at its preferred size, anchored east
		// beside both labels.
		add(btnAction, new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
	}

	public void setTitle(String title)
	{	lblTitle.setText(title);
	}

	public void setDescription(String description)
	{	lblDescription.setText(description);
	}

	public void setDescriptionColor(Color color)
	{	lblDescription.setForeground(color);
	}

	public void setActionText(String text)
	{	btnAction.setText(text);
	}

	public void setActionEnabled(boolean enabled)
	{	btnAction.setEnabled(enabled);
	}

	public void addActionListener(ActionListener listener)
	{	btnAction.addActionListener(listener);
	}

	public JButton getActionButton()
	{	return btnAction;
	}

	/**
	 * Reloads the accounts that the topic lists; topics without accounts have nothing to do.
	 */
	public void reloadAccounts()
	{
	}

	/**
	 * Asking the pane for focus moves focus to its action button, so a topic can be focused as a
	 * whole.
	 */
	@Override
	public boolean requestFocusInWindow()
	{	return btnAction.requestFocusInWindow();
	}
}
