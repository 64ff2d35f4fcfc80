/*
 * Something that attaches to a component and reports whether it is attached.
 */
package dev.gui;

import java.awt.Component;

public interface Installable {
   void install(Component comp);
   boolean isInstalled();
}
