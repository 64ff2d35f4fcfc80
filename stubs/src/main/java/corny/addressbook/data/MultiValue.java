/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A labelled list of values, e.g. the phone numbers of a person ("work", "mobile", ...). */
public class MultiValue<T> implements Iterable<MultiValue.KeyValuePair<T>> {
    public static class KeyValuePair<T> {
        private final String key;
        private final T value;

        public KeyValuePair(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public T getValue() {
            return value;
        }
    }

    private final List<KeyValuePair<T>> pairs = new ArrayList<KeyValuePair<T>>();

    public void add(String key, T value) {
        pairs.add(new KeyValuePair<T>(key, value));
    }

    public Iterator<KeyValuePair<T>> iterator() {
        return pairs.iterator();
    }
}
