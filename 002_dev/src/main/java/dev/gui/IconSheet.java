package dev.gui;

/** An image holding equally sized icons in rows. */
public class IconSheet {
}
