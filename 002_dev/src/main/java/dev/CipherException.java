/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package dev;

public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }
}
