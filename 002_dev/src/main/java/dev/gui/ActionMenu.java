package dev.gui;

/** A menu built from Actions whose items follow their Action's property changes (see MenuItemBinder). */
public interface ActionMenu {
}
