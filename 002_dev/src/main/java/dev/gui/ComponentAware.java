package dev.gui;

/** A painter that is told which component it is attached to. */
public interface ComponentAware {
}
