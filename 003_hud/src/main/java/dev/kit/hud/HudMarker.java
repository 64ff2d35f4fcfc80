/*
 * Declares an empty public class with no fields or methods.
 */
package dev.kit.hud;

public class HudMarker {
}
