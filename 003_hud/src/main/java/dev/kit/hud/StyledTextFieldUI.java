/*
 * Text field UI that adds nothing to the basic Swing behavior.
 */
package dev.kit.hud;

import javax.swing.plaf.basic.BasicTextFieldUI;

class StyledTextFieldUI extends BasicTextFieldUI {
}
