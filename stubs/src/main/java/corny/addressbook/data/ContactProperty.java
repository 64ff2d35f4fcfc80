/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook.data;

/** The properties of a person that a search can look at. */
public enum ContactProperty {
    UID
}
