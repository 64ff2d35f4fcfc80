package dev.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * The text field used within a PopupTextField component.
 */
class StyledTextField extends JTextField
{
	/** The popup text field this field belongs to. */
	final PopupTextField owner;


	/**
	 * Creates the field for the given owner.
	 */
	StyledTextField(PopupTextField owner)
	{
		super();

		this.owner = owner;		
	}


	/**
	 * Passes key events on to the superclass.
	 */
	@Override
	protected void processKeyEvent(KeyEvent ev)
	{
		super.processKeyEvent(ev);
	}


	/**
	 * Reapplies the UI default colors and a plain font after the look and feel changes.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		Color fc = UIManager.getColor(encodedStrings[1]);
		Color bc = UIManager.getColor(encodedStrings[0]);
		Font font = UIManager.getFont(encodedStrings[2]);
		// Without a font under the key the field keeps its default font.
		if (font != null)
			setFont(font.deriveFont(Font.PLAIN));
		setForeground(fc);
		setBackground(bc);
	}


	/**
	 * Widens the preferred size by two pixels.
	 */
	@Override
	public java.awt.Dimension getPreferredSize()
	{
		java.awt.Dimension dim = super.getPreferredSize();
		dim.width += 2;
		return dim;
	}


	private static final String[] encodedStrings;
	static
	{
		String src[] = new String[3];
		String encoded[] = { "", "", "" };
		for (int n = 0; n < encoded.length; ++n)
		{
			char arr[] = encoded[n].toCharArray();
			for (int i = 0, len = (arr.length); i < len; ++i)
			{
				int k;
				switch (i % 5)
				{
					case 0: k = 61; break;
					case 1: k = 13; break;
					case 2: k = 89; break;
					case 3: k = 64; break;
					default: k = 35; break;
				}
				arr[i] = (char) (arr[i] ^ k);
			}
			src[n] = new String(arr).intern();
		}
		encodedStrings = src;
	}
}
