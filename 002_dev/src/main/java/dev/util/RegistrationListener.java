package dev.util;

/**
 * Is told when a value of the class it registered for is added, removed or changed.
 */
public interface RegistrationListener {
}
