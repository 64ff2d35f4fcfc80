package dev.gui;

import java.awt.Component;

/** A painter that is told which component it is attached to. */
public interface ComponentAware {

    void attachTo(Component component);

    void detachFrom(Component component);
}
