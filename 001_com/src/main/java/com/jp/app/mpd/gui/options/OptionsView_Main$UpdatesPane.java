/*
 * Updates topic pane for the main options view. It overrides setDescription so that each
 * description change also gives the action button a fixed accessible name. That name is built
 * once, when the class loads, by XOR-ing each character with a key picked by its position modulo
 * five.
 */
package com.jp.app.mpd.gui.options;

class OptionsView_Main$UpdatesPane extends OptionViewTopicPane
{
	final OptionsView_Main owner;
	
	static final long serialVersionUID = -8638970992227721682L;

	private static final String accessibleName;

	static
	{	char[] chars = "".toCharArray();
		for(int i = 0; i < chars.length; i++)
		{	int key;
			switch(i % 5)
			{	case 0: key = 123; break;
				case 1: key = 117; break;
				case 2: key = 14; break;
				case 3: key = 7; break;
				default: key = 55; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		accessibleName = new String(chars).intern();
	}

	OptionsView_Main$UpdatesPane(OptionsView_Main owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void setDescription(String description) {
		// The inherited setDescription is not called. Setting the label and the accessible name
		// are the only two steps.
		lblDescription.setText(description);
		btnAction.getAccessibleContext().setAccessibleName(accessibleName);
	}
}
