package dev.util;

/**
 * Is told when a value of the class it registered for is added, removed or changed.
 */
public interface RegistrationListener {
    void onAdded(Object source, Object value);

    void onRemoved(Object source, Object value);

    void onChanged(Object source, Object value);
}
