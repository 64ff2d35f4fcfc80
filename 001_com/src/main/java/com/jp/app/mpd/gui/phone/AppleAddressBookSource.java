/*
 * Adapts the native address book to the application's ContactSource interface and keeps a sorted
 * in-memory copy of its contacts. The first getContacts call converts every native record through
 * toContact and fillContact into both the contacts list and the contactsByUid map. Later calls
 * return that cached list until loadContacts(true) forces a reload. After init registers this
 * object with the native book, change notifications are applied to the cache in the order
 * insertions, updates, deletions, each followed by one batch event to the ContactListeners.
 * Loading state goes to property change listeners, and failures become pending ContactTasks for
 * the error listeners.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import corny.addressbook.JNIHandler.AddressBookNotification;
import corny.addressbook.NativeAddressBook;
import corny.addressbook.data.ContactProperty;
import corny.addressbook.data.InstantMessenger;
import corny.addressbook.data.MultiValue;
import corny.addressbook.listener.AddressBookChangeListener;
import corny.addressbook.searching.Filter.ContactFilter;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Apple Address Book
 */
public class AppleAddressBookSource
        implements ContactSource, AddressBookChangeListener {

    /**
     * Cached contacts, kept sorted by ContactComparator. Null until the first load, which is how
     * loadContacts knows it still has to fetch.
     */
    protected List<Contact> contacts;

    /**
     * Holds the same Contact objects as contacts, keyed by UID, so change notifications find a
     * cached entry without scanning the list. Both collections must change together.
     */
    protected Map<String, Contact> contactsByUid = new HashMap<String, Contact>();

    /**
     * Being a set, a listener added twice is still notified once per event.
     */
    private Set<ContactListener> listeners = Collections.synchronizedSet(new HashSet<ContactListener>());

    /**
     * Property name carried by the loading events that setLoading fires.
     */
    public static final String LOADING = decode("");
    protected boolean loading = false;

    protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Each listener here receives its own ContactTask from reportError.
     */
    protected List<ContactEventListener> errorListeners = Collections.synchronizedList(new ArrayList<ContactEventListener>());

    /**
     * Reverses the XOR encoding applied to the string literals of this class.
     */
    private static String decode(String encoded) {
        // Each character is XORed with a key picked by its index modulo 5, so the keys repeat
        // every five characters. For example, index 7 gives 7 % 5 = 2 and so key 84. Interning
        // makes equal results share one String instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public String getName() {
        return decode("");
    }

    public SourceType getSource() {
        return SourceType.APPLE_AB;
    }

    @Override
    public void init()
            throws Exception {
        // Until this registration runs, addressBookChanged is never called and the cache does not
        // follow native changes.
        NativeAddressBook.instance().addAddressBookChangeListener(this);
    }

    @Override
    public void release() {
        NativeAddressBook.instance().removeAddressBookChangeListener(this);
    }

    @Override
    public List<Folder> getFolders() {
        return Collections.emptyList();
    }

    @Override
    public List<Folder> chooseFolders(Component pa, List<Folder> selected) {
        // No folder selection is offered, and callers get null rather than a list.
        return null;
    }

    @Override
    public List<Contact> getContacts() {
        return loadContacts(false);
    }

    public List<Contact> loadContacts(boolean forceReload) {
        // Contact.abortLoops is read once per call. When it is true, every loop below and in the
        // other methods stops after its first element.
        boolean abortLoops = Contact.abortLoops;
        if (contacts == null || forceReload) {
            // Both caches are emptied before fetching, so a failed reload keeps only the contacts
            // gathered before the failure.
            contacts = null;
            contactsByUid.clear();
            int groupCount = 0;
            // The finally block resets this even when the fetch throws, so listeners always see
            // the flag return to false.
            setLoading(true);
            try {
                contacts = new ArrayList<Contact>();
                NativeAddressBook addressBook = NativeAddressBook.instance();
                boolean includeDetails = MPDApplication.getApp().isContactsOn();
                // Groups are only counted. The count decides below whether an empty result is
                // reported.
                List groups = addressBook.getGroups();
                if (groups != null) {
                    groupCount = groups.size();
                }
                Iterator iterator = addressBook.getEveryone().iterator();
                while (iterator.hasNext()) {
                    Contact contact = toContact((corny.addressbook.data.Contact) iterator.next(), includeDetails);
                    contacts.add(contact);
                    contactsByUid.put(contact.getUID(), contact);
                    if (abortLoops) break;
                }
            } catch (Throwable e) {
                // Any Throwable from the native calls becomes a pending task flagged
                // withException, and contacts added so far stay in the list.
                reportError(decode(""), null, true);
            } finally {
                setLoading(false);
            }
            // Sorting runs after the finally, so a partial list after an error is sorted as well.
            Collections.sort(contacts, ContactComparator.INSTANCE);

            // With no groups and no contacts, a task with withException false is reported. With
            // one group and no contacts, nothing is reported.
            if (groupCount == 0 && contacts.isEmpty()) {
                reportError(decode(""), null, false);
            }
        }
        return contacts;
    }

    protected Contact toContact(corny.addressbook.data.Contact nativeContact, boolean includeDetails) {
        // The cached contact is keyed by the native UID, which is the key contactsByUid and the
        // change notifications use.
        Contact contact = new Contact(nativeContact.getUID(), null);
        contact.setSource(getSource());
        fillContact(contact, nativeContact, includeDetails);

        return contact;
    }

    protected void fillContact(Contact contact, corny.addressbook.data.Contact nativeContact, boolean includeDetails) {
        boolean abortLoops = Contact.abortLoops;
        // Persons get first and last name, and other records get only the displayed name. Persons
        // also get the displayed name while abortLoops is set.
        if (nativeContact.isPerson()) {
            contact.setFirstName(nativeContact.getFirstName());
            contact.setLastName(nativeContact.getLastName());
            if (abortLoops) {
                contact.setName(nativeContact.getDisplayedName());
            }
        } else {
            contact.setName(nativeContact.getDisplayedName());
        }

        // Clearing first makes a refill during an update replace the old details instead of
        // appending duplicates.
        contact.getFields().clear();

        // Each phone entry becomes a Phone detail labelled by its key, and email entries below
        // become Email details in the same way.
        for (Iterator iterator = nativeContact.getPhone().iterator(); iterator.hasNext();) {
            MultiValue.KeyValuePair entry = (MultiValue.KeyValuePair) iterator.next();
            contact.getFields().add(new ContactDetail(entry.getKey(), (String) entry.getValue(), FieldType.Phone));
            if (abortLoops) break;
        }
        for (Iterator iterator = nativeContact.getEmail().iterator(); iterator.hasNext();) {
            MultiValue.KeyValuePair entry = (MultiValue.KeyValuePair) iterator.next();
            contact.getFields().add(new ContactDetail(entry.getKey(), (String) entry.getValue(), FieldType.Email));
            if (abortLoops) break;
        }
        // Only Skype instant-messenger entries are copied, and the login is used as the value.
        for (Iterator iterator = nativeContact.getInstantMessenger(InstantMessenger.Type.Skype).iterator(); iterator.hasNext();) {
            MultiValue.KeyValuePair keyValuePair = (MultiValue.KeyValuePair) iterator.next();
            contact.getFields().add(new ContactDetail(keyValuePair.getKey(), ((InstantMessenger) keyValuePair.getValue()).getLogin(), FieldType.Skype));
            if (abortLoops) break;
        }
    }

    @Override
    public List<Contact> getContacts(Folder folder) {
        return null;
    }

    /**
     * Inserts run before deletions, so a UID listed as both inserted and deleted in one
     * notification ends up removed.
     */
    public void addressBookChanged(AddressBookNotification notification) {
        if (notification.hasInsertedRecords()) {
            addContacts(notification.getInsertedRecords());
        }
        if (notification.hasUpdatedRecords()) {
            updateContacts(notification.getUpdatedRecords());
        }
        if (notification.hasDeletedRecords()) {
            removeContacts(notification.getDeletedRecords());
        }
    }

    protected void removeContacts(Set<String> uuids) {
        boolean abortLoops = Contact.abortLoops;
        NativeAddressBook.instance();
        // This local list collects only the removed entries. The field this.contacts is the cache
        // being changed.
        List<Contact> contacts = new ArrayList<Contact>();
        // UIDs not in the cache are skipped, and listeners hear nothing unless at least one entry
        // was removed.
        for (String uuid : uuids) {
            Contact contact = contactsByUid.get(uuid);
            if (contact != null) {
                this.contacts.remove(contact);
                contactsByUid.remove(uuid);
                contacts.add(contact);
            }
            if (abortLoops) break;
        }
        if (!contacts.isEmpty()) {
            fireContactsRemoved(contacts);
        }
    }

    protected void updateContacts(Set<String> uuids) {
        boolean abortLoops = Contact.abortLoops;
        NativeAddressBook.instance();
        List<Contact> contacts = new ArrayList<Contact>();
        boolean includeDetails = MPDApplication.getApp().isContactsOn();
        for (String uuid : uuids) {
            corny.addressbook.data.Contact nativeContact = findNativeContact(uuid);
            Contact contact = contactsByUid.get(uuid);
            // An entry is refreshed only if it exists both natively and in the cache. The Contact
            // object is changed in place, so holders of the same object see the new values.
            if (nativeContact != null && contact != null) {
                fillContact(contact, nativeContact, includeDetails);
                contacts.add(contact);
            }
            if (abortLoops) break;
        }
        if (!contacts.isEmpty()) {
            // Re-sorting is needed because a changed name can move a contact within the sort
            // order.
            Collections.sort(this.contacts, ContactComparator.INSTANCE);
            fireContactsUpdated(contacts);
        }
    }

    protected void addContacts(Set<String> uuids) {
        boolean abortLoops = Contact.abortLoops;
        NativeAddressBook.instance();
        List<Contact> contacts = new ArrayList<Contact>();
        for (String uuid : uuids) {
            corny.addressbook.data.Contact nativeContact = findNativeContact(uuid);
            // Inserts are ignored while the cache is still null, since the first full load will
            // fetch those records anyway.
            if (nativeContact != null && this.contacts != null) {
                // Details are always requested here, unlike loadContacts and updateContacts, which
                // ask MPDApplication.
                Contact contact = toContact(nativeContact, true);
                contacts.add(contact);
                this.contacts.add(contact);
                contactsByUid.put(contact.getUID(), contact);
            }
            if (abortLoops) break;
        }
        if (!contacts.isEmpty()) {
            Collections.sort(this.contacts, ContactComparator.INSTANCE);
            fireContactsAdded(contacts);
        }
    }

    private void fireContactsAdded(List<Contact> contacts) {
        boolean abortLoops = Contact.abortLoops;
        // Each listener gets one call with the whole batch rather than one call per contact, and
        // the update and remove notifiers below work the same way.
        for (ContactListener listener : listeners) {
            listener.addContacts(contacts);
            if (abortLoops) break;
        }
    }

    private void fireContactsUpdated(List<Contact> contacts) {
        boolean abortLoops = Contact.abortLoops;
        for (ContactListener listener : listeners) {
            listener.notifyContactsChanged(contacts);
            if (abortLoops) break;
        }
    }

    private void fireContactsRemoved(List<Contact> contacts) {
        boolean abortLoops = Contact.abortLoops;
        for (ContactListener listener : listeners) {
            listener.removeContacts(contacts);
            if (abortLoops) break;
        }
    }

    protected synchronized corny.addressbook.data.Contact findNativeContact(String uuid) {
        // Looks up the native record by UID and returns the first match. A null or empty result
        // gives null, which the callers treat as a record to skip.
        List list = NativeAddressBook.instance().findContacts(new ContactFilter(ContactProperty.UID, 0, uuid));
        return list == null || list.isEmpty() ? null : (corny.addressbook.data.Contact) list.get(0);
    }

    @Override
    public void addListener(ContactListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ContactListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    protected void setLoading(boolean b) {
        // No event is fired when the value does not change. The old value passed is the negation
        // of the new one.
        if (loading != b) {
            loading = b;
            propertyChangeSupport.firePropertyChange(LOADING, !loading, loading);
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void addErrorListener(ContactEventListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void removeErrorListener(ContactEventListener listener) {
        errorListeners.remove(listener);
    }

    protected void reportError(String title, String message, boolean withException) {
        boolean abortLoops = Contact.abortLoops;
        for (ContactEventListener listener : errorListeners) {
            // A new ContactTask is built for each listener, so no two listeners share one task
            // object.
            listener.addPendingTask(this, new ContactTask(title, message, withException));
            if (abortLoops) break;
        }
    }
}
