/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook;

import corny.addressbook.JNIHandler.AddressBookNotification;
import corny.addressbook.data.Contact;
import corny.addressbook.listener.AddressBookChangeListener;
import corny.addressbook.searching.Filter.ContactFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The address book: its people and groups. Adding, changing or removing a person notifies the listeners.
 */
public class NativeAddressBook {
    private static final NativeAddressBook INSTANCE = new NativeAddressBook();

    private final Map<String, Contact> people = new LinkedHashMap<String, Contact>();
    private final List<String> groups = new ArrayList<String>();
    private final List<AddressBookChangeListener> listeners = new CopyOnWriteArrayList<AddressBookChangeListener>();

    public static NativeAddressBook instance() {
        return INSTANCE;
    }

    public void addAddressBookChangeListener(AddressBookChangeListener listener) {
        listeners.add(listener);
    }

    public void removeAddressBookChangeListener(AddressBookChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<String> getGroups() {
        return new ArrayList<String>(groups);
    }

    public synchronized List<Contact> getEveryone() {
        return new ArrayList<Contact>(people.values());
    }

    public synchronized List<Contact> findContacts(ContactFilter filter) {
        List<Contact> found = new ArrayList<Contact>();
        for (Contact c : people.values()) {
            if (filter.matches(c)) {
                found.add(c);
            }
        }
        return found;
    }

    /** Adds a person, or replaces the one with the same UID, and notifies the listeners. */
    public void saveContact(Contact contact) {
        boolean inserted;
        synchronized (this) {
            inserted = people.put(contact.getUID(), contact) == null;
        }
        AddressBookNotification n = new AddressBookNotification();
        (inserted ? n.getInsertedRecords() : n.getUpdatedRecords()).add(contact.getUID());
        fire(n);
    }

    /** Removes the person with the given UID and notifies the listeners. */
    public void removeContact(String uid) {
        synchronized (this) {
            if (people.remove(uid) == null) {
                return;
            }
        }
        AddressBookNotification n = new AddressBookNotification();
        n.getDeletedRecords().add(uid);
        fire(n);
    }

    private void fire(AddressBookNotification notification) {
        for (AddressBookChangeListener l : listeners) {
            l.addressBookChanged(notification);
        }
    }
}
