/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the change notification that the address book sends to its listeners.
 */
public class JNIHandler {
    /** The UIDs of the records inserted, updated and deleted by one change. */
    public static class AddressBookNotification {
        private final Set<String> inserted = new LinkedHashSet<String>();
        private final Set<String> updated = new LinkedHashSet<String>();
        private final Set<String> deleted = new LinkedHashSet<String>();

        public boolean hasInsertedRecords() {
            return !inserted.isEmpty();
        }

        public Set<String> getInsertedRecords() {
            return inserted;
        }

        public boolean hasUpdatedRecords() {
            return !updated.isEmpty();
        }

        public Set<String> getUpdatedRecords() {
            return updated;
        }

        public boolean hasDeletedRecords() {
            return !deleted.isEmpty();
        }

        public Set<String> getDeletedRecords() {
            return deleted;
        }
    }
}
