package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.TransparentPane;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * <strong>ActionsPane</strong> is the row of action buttons of a view; the
 * button of the default action is the default button of the window.
 */
public class ActionsPane extends TransparentPane implements ButtonController
{
	protected List<Action> fActions = new ArrayList<Action>();
	protected Action fDefaultAction;

	static final long serialVersionUID = 1L;

	public ActionsPane()
	{
		// Buttons aligned to the right, 5 px apart, with no vertical gap.
		super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
	}

	public List<Action> getActions()
	{
		return fActions;
	}

	/**
	 * Replaces the buttons by one for each action.
	 */
	public void setActions(List<Action> actions)
	{
		// The list is stored as given, so getActions returns that same list.
		fActions = actions;
		removeAll();
		for (Action _action : actions)
			add(new ShortcutButton(this, _action));
		update();
	}

	public Action getDefaultAction()
	{
		return fDefaultAction;
	}

	public void setDefaultAction(Action action)
	{
		fDefaultAction = action;
		update();
	}

	/**
	 * Makes the button of the default action the default button and lays the
	 * row out again.
	 */
	public void update()
	{
		// Until the pane is in a window there is no root pane and no default button is set;
		// setTabActive calls update again later.
		JRootPane _root = SwingUtilities.getRootPane(this);
		// Every child is cast to JButton, so only buttons may be added to this pane.
		for (int i = 0; i < getComponentCount(); i++)
			if (_root != null && ((JButton) getComponent(i)).getAction() == fDefaultAction)
				_root.setDefaultButton((JButton) getComponent(i));
		revalidate();
		repaint();
	}
}
