package dev.gui;

/** Owner of resources set up and released on its behalf (see BeanContextAdapter). */
public interface ResourceOwner {

    /**
     * Sets up the owner's resources; releaseResources releases them.
     */
    void initializeResources();

    void releaseResources();
}
