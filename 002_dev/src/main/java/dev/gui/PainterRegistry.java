package dev.gui;

/** A component that paints the {@link Painter}s added to it. */
public interface PainterRegistry {

    /**
     * Painters added here are painted over the component's own painting.
     */
    void addPainter(Painter painter);

    void removePainter(Painter painter);
}
