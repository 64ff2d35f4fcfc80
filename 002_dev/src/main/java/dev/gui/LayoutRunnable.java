package dev.gui;

/** Lays the viewport out again after its height changed to or from zero. */
class LayoutRunnable implements Runnable {

    final ResizeListener listener;

    LayoutRunnable(ResizeListener listener) {
        this.listener = listener;
    }

    public void run() {
        // Revalidate first, so the repaint draws the new layout.
        listener.owner.revalidate();
        listener.owner.repaint();
    }
}
