/*
 * Callback interface for sending a string of text somewhere.
 */
package dev.gui;

import java.io.IOException;

public interface TextWriter {

    /**
     * May throw IOException if the text cannot be written.
     */
    void write(String text) throws IOException;

}
