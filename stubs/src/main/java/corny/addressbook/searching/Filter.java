/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook.searching;

import corny.addressbook.data.Contact;
import corny.addressbook.data.ContactProperty;

/** Search filters for the address book. */
public class Filter {
    /** Matches the people whose property equals (mode 0) or contains (any other mode) a value. */
    public static class ContactFilter {
        public static final int EQUALS = 0;

        private final ContactProperty property;
        private final int mode;
        private final String value;

        public ContactFilter(ContactProperty property, int mode, String value) {
            this.property = property;
            this.mode = mode;
            this.value = value;
        }

        public boolean matches(Contact contact) {
            String v = property == ContactProperty.UID ? contact.getUID() : null;
            return v != null && (mode == EQUALS ? v.equals(value) : v.contains(value));
        }
    }
}
