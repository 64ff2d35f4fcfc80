/*
 * Caps a ContactStore of PhoneEntry at MAX_SIZE: adding to a full store first removes the entry
 * that sorts last under ContactEntryComparator, then adds the new one.
 */
package com.jp.app.mpd.gui.phone;

import java.util.List;

public class RecentContactStore extends ContactStore<PhoneEntry> {
    public static final int MAX_SIZE = 25;

    @Override
    public void add(PhoneEntry entry) {
        if (this.contacts.size() >= MAX_SIZE) {
            remove(getLast());
        }
        super.add(entry);
    }

    public PhoneEntry getLast() {
        List<PhoneEntry> list = getSorted();
        // Null for an empty store.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
