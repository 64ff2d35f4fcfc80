/*
 * Keeps a menu item in step with the property changes it receives. One property name sets the
 * item's visibility from a Boolean value, another sets its accelerator from a KeyStroke, and every
 * other property is ignored.
 */
package dev.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class MenuItemBinder implements PropertyChangeListener {

    final ActionMenu owner;
    final JMenuItem menuItem;
    /**
     * propertyChange matches index 0 for the accelerator and index 1 for visibility.
     */
    private static final String[] PROPERTY_NAMES = strings();
    
    MenuItemBinder(ActionMenu owner, JMenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }
    
    public void propertyChange(PropertyChangeEvent ev) {

        String[] strings = PROPERTY_NAMES;
        // The constant is compared first, so a null property name simply fails to match instead of
        // throwing.
        if (strings[1].equals(ev.getPropertyName())) {
            menuItem.setVisible(((Boolean) ev.getNewValue()).booleanValue());
        } else if (strings[0].equals(ev.getPropertyName())) {
            menuItem.setAccelerator((KeyStroke) ev.getNewValue());
        }
    }

    /**
     * Decodes each entry by XORing its characters with a five-character key that is cycled by
     * index.
     */
    private static String[] strings() {
        String[] strings = new String[2];
        String[] theStrings = strings;
        String encText = "";
        char[] chars = encText.toCharArray();
        
        for (int i = 0, keys = 5; i < chars.length; i++) {
            chars[i] ^= (i % keys == 0 ? 'F' : 
                        i % keys == 1 ? '\001' : 
                        i % keys == 2 ? 'h' : 
                        i % keys == 3 ? 'g' : 
                        '\007');
        }
        
        String decodedText = new String(chars).intern();
        strings[0] = decodedText;
        encText = "";
        chars = encText.toCharArray();
        
        for (int i = 0, keys = 5; i < chars.length; i++) {
            chars[i] ^= (i % keys == 0 ? 'F' : 
                        i % keys == 1 ? '\001' : 
                        i % keys == 2 ? 'h' : 
                        i % keys == 3 ? 'g' : 
                        '\007');
        }
        
        decodedText = new String(chars).intern();
        strings[1] = decodedText;
        return theStrings;
    }

}
