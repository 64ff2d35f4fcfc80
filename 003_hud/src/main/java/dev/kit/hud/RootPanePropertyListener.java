/*
 * Reacts to property changes of the top-level window on behalf of a HUD root pane, passing one
 * property's new value to an Indexed content's label and another's Boolean value to the resize
 * grip's visibility.
 */
package dev.kit.hud;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RootPanePropertyListener implements PropertyChangeListener {
	final HudRootPane owner;

	/**
	 * Names of the observed properties, stored encoded.
	 */
	private static final String[] PROPERTY_NAMES = { decode(""), decode("") };

	RootPanePropertyListener(HudRootPane owner) {
		this.owner = owner;
	}

	/**
	 * Reverses the XOR encoding of an embedded string.
	 */
	private static String decode(String encoded) {
		// Each character is XORed with a key that repeats every five positions, and the result is
		// interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 122;
				break;
			case 1:
				key = 45;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 86;
				break;
			default:
				key = 122;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void propertyChange( final PropertyChangeEvent evt ) {
		if(evt.getPropertyName().equals( PROPERTY_NAMES[0] )) {
			if(!( owner.content instanceof Indexed ) ) {
				return;
			}

			( ( Indexed ) owner.content ).setLabel( ( String ) evt.getNewValue() );
			return;
		}
		
		// Values that are not Boolean are ignored.
		if(evt.getPropertyName().equals( PROPERTY_NAMES[1] ) && evt.getNewValue() instanceof Boolean) {
			owner.resizeGrip.setVisible( ( Boolean ) evt.getNewValue() );
		}
	}
}
