package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.TransparentPane;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * <strong>DialPad</strong> is a phone key pad; a pressed key is handed to the
 * pad's listener with the key as the command, after the press is done.
 */
public class DialPad extends TransparentPane implements ActionListener
{
	/**
	 * Twelve keys, filled row by row into the 4 by 3 grid; the second string is the letter line
	 * drawn under the digit.
	 */
	static final String[][] keys = { { "1", " " }, { "2", "ABC" }, { "3", "DEF" }, { "4", "GHI" }, { "5", "JKL" },
	        { "6", "MNO" }, { "7", "PQRS" }, { "8", "TUV" }, { "9", "WXYZ" }, { "*", " " }, { "0", "+" }, { "#", " " } };

	ActionListener fActionListener;

	static final long serialVersionUID = 1L;

	public DialPad(ActionListener listener)
	{
		// 4 rows of 3 keys with 2 px gaps, which fits exactly the twelve keys.
		super(new GridLayout(4, 3, 2, 2));
		fActionListener = listener;
		for (String[] _key : keys)
		{
			DialButton _button = new DialButton(_key[0], _key[1]);
			_button.addActionListener(this);
			add(_button);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		// The listener gets a new event whose source is the pad and whose command is the key's
		// digit, run in a later event.
		SwingUtilities.invokeLater(new PadActionRunner(this, new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
		        e.getActionCommand())));
	}
}
