package dev.kit.hud;

import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Base of the application's button UI delegates.
 */
public class BaseButtonUI extends BasicButtonUI {
}
