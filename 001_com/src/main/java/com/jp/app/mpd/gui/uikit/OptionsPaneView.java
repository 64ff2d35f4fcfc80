package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.MPDActionViewOptions;

import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * <strong>OptionsPaneView</strong> shows an options page with Apply and
 * Revert buttons; Apply is the default button of its window.
 */
public class OptionsPaneView extends TransparentPane implements ActionListener
{
	protected final MPDActionViewOptions fOptions;
	JButton btnApply = new UIButton();
	JButton btnRevert = new UIButton();

	static final long serialVersionUID = 1L;

	public OptionsPaneView(MPDActionViewOptions options, String applyText, String revertText)
	{
		super(new BorderLayout());
		fOptions = options;
		btnApply.setText(applyText);
		btnRevert.setText(revertText);
		btnApply.addActionListener(this);
		btnRevert.addActionListener(this);
		TransparentPane _buttons = new TransparentPane(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		// Revert is added first, so with right alignment Apply ends up at the far right.
		_buttons.add(btnRevert);
		_buttons.add(btnApply);
		add(options, BorderLayout.CENTER);
		add(_buttons, BorderLayout.SOUTH);
	}

	/**
	 * Shows the page: its fields are loaded and Apply becomes the default button.
	 */
	public void onActivate()
	{
		fOptions.onActivate();
		// The page's fields are loaded first; the default button is set in a later event.
		SwingUtilities.invokeLater(new DefaultButtonTask(this));
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any source other than Apply is taken as Revert.
		if (e.getSource() == btnApply)
			fOptions.apply();
		else
			fOptions.revert();
	}
}
