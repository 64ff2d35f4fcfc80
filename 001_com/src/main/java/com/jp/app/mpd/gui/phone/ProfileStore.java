/*
 * Stores ContactHit entries on top of ContactStore and adds linear lookups by id and by display
 * name, each returning the first match in list order or null. Overriding createEntry makes load
 * build ContactHit objects.
 */
package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

public class ProfileStore extends ContactStore<ContactHit> {
    public ContactHit findById(int id) {
        ContactHit match = null;
        for (ContactHit c : this.contacts) {
            if (c.getId() == id) {
                match = c;
                break;
            }
        }
        return match;
    }

    public ContactHit findByName(String name) {
        ContactHit match = null;
        // A null name is not rejected; it is passed straight to StringUtils.equalsIgnoreCase.
        if (name != null) {
            name = name.toLowerCase();
        }
        for (ContactHit c : this.contacts) {
            if (StringUtils.equalsIgnoreCase(c.getDisplayName(), name)) {
                match = c;
                break;
            }
        }
        return match;
    }

    @Override
    protected ContactHit createEntry() {
        return new ContactHit();
    }
}
