package dev.gui;

/** A component that supplies its own tooltips. */
public interface TooltipOwner {
}
