/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook.listener;

import corny.addressbook.JNIHandler.AddressBookNotification;

public interface AddressBookChangeListener {
    void addressBookChanged(AddressBookNotification notification);
}
