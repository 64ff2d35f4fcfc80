/*
 * Keeps phone entries in two views, a list in insertion order and a map keyed by the cleaned phone
 * number, and saves them to or loads them from a properties-style file. add, remove and clear
 * update both views together; exact phone lookups use the map, while suffix matching, sorting and
 * substring filtering walk the list. load reads the file into Properties and has each entry read
 * its own fields through an IndexedPropertiesSupport set to index i; save does the reverse and
 * writes the keys in sorted order. Subclasses pick the entry type by overriding createEntry.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneNormalizer;
import com.jp.app.mpd.gui.MPDApplication;

import dev.util.IndexedPropertiesSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ContactStore<T extends PhoneEntry> {
    /**
     * Keyed by PhoneEntry.cleanPhone of each entry's phone; when two entries clean to the same
     * key, only the later one stays in the map, while both stay in the list.
     */
    protected Map<String, T> contactsByPhone = new HashMap();
    protected List<T> contacts = new ArrayList();
    public static final String EMPTY = "";
    /**
     * Charset for the file's reader and writer; when its length is zero the platform default
     * charset is used instead.
     */
    private static final String charsetName = xorToString(xorChars(""));
    /**
     * Public and non-final, and passed to IndexedPropertiesSupport by both load and save.
     */
    public static String indexName = xorToString(xorChars(""));

    public void clear() {
        this.contactsByPhone.clear();
        this.contacts.clear();
    }

    public List<T> getContacts() {
        return this.contacts;
    }

    public void add(T entry) {
        this.contactsByPhone.put(PhoneEntry.cleanPhone(entry.getPhone()), entry);
        this.contacts.add(entry);
    }

    /**
     * Rekeys the map for an entry whose phone has changed from oldPhone; the list is left as it
     * is.
     */
    public void replace(String oldPhone, T entry) {
        this.contactsByPhone.remove(PhoneEntry.cleanPhone(oldPhone));
        this.contactsByPhone.put(PhoneEntry.cleanPhone(entry.getPhone()), entry);
    }

    public void remove(T entry) {
        this.contactsByPhone.remove(PhoneEntry.cleanPhone(entry.getPhone()));
        this.contacts.remove(entry);
    }

    public T findByPhone(String phone) {
        return this.contactsByPhone.get(PhoneEntry.cleanPhone(phone));
    }

    /**
     * Looks up each piece of searchPrm by exact cleaned phone and collects the hits in order;
     * returns null, not an empty list, when searchPrm is null or nothing matches, and the same
     * entry can appear more than once.
     */
    public List<T> search(String searchPrm) {
        List<T> matches = null;
        if (searchPrm != null) {
            for (String str : searchPrm.split("")) {
                T c = findByPhone(str);
                if (c != null) {
                    if (matches == null) {
                        matches = new ArrayList();
                    }
                    matches.add(c);
                }
            }
        }
        return matches;
    }

    /**
     * A cleaned phone of ten characters yields its last seven; one of seven or fewer yields null.
     */
    protected static String last7Digits(String phone) {
        phone = ContactHit.cleanPhone(phone);
        int l = phone.length();
        return l > 7 ? phone.substring(l - 7, l) : null;
    }

    /**
     * When the exact lookup misses, a linear scan compares the cleaned query with the last seven
     * characters of each stored phone, so only a seven-character query can match this way, and the
     * first such entry in list order wins.
     */
    public T findByPhoneOrSuffix(String phone) {
        T match = findByPhone(phone);
        if (match == null) {
            phone = PhoneEntry.cleanPhone(phone);
            if (phone != null) {
                for (T c : this.contacts) {
                    if (phone.equals(last7Digits(c.getPhone()))) {
                        return c;
                    }
                }
            }
        }
        return match;
    }

    /**
     * Sorts a copy, so callers can reorder the result without touching the store's list.
     */
    public List<T> getSorted() {
        List<T> tmp = new ArrayList(this.contacts);
        Collections.sort(tmp, ContactEntryComparator.INSTANCE);
        return tmp;
    }

    /**
     * Sorts a copy first, so matches come out in ContactEntryComparator order for each piece of s.
     * An entry matches when its normalized, lowercased phone contains the normalized piece, and
     * newList.contains keeps each entry only once. s must not be null, and an entry with a null
     * phone throws.
     */
    public List<T> filterByPhone(String s) {
        List<T> tmp = new ArrayList(this.contacts);
        Collections.sort(tmp, ContactEntryComparator.INSTANCE);
        List<T> newList = new ArrayList();
        for (String str : s.toLowerCase().split("")) {
            Iterator it = tmp.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                String normalized = PhoneNormalizer.normalize(((PhoneEntry) next).getPhone().toLowerCase());
                int indexOf = normalized.indexOf(PhoneNormalizer.normalize(str));
                if (indexOf != -1 && !newList.contains(next)) {
                    newList.add((T) next);
                }
            }
        }
        return newList;
    }

    /**
     * The unchecked cast means a subclass with a narrower T has to override this, as ProfileStore
     * does.
     */
    protected T createEntry() {
        return (T) new PhoneEntry();
    }

    /**
     * A file that cannot be read is skipped and the store is left unchanged; both views are
     * cleared only after Properties has loaded, so a read failure also keeps the current contents.
     */
    public void load(File file) throws IOException {
        if (file.canRead()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                Properties  properties = new Properties();
                // On OS version 6 or later the file is read as characters through a reader;
                // otherwise Properties.load reads the raw stream as ISO 8859-1.
                if (MPDApplication.getOsVersion() >= 6) {
                    properties.load(new BufferedReader(charsetName.length() > 0 ? new InputStreamReader(fis, charsetName) : new InputStreamReader(fis)));
                } else {
                    properties.load(fis);
                }
                this.contactsByPhone.clear();
                this.contacts.clear();
                IndexedPropertiesSupport saver = new IndexedPropertiesSupport(properties);
                saver.setIndexName(indexName);
                // Each index gets a fresh entry that reads its own fields, and add files it in
                // both views in file order.
                for (int i = 0; i < saver.getItemCount(); i++) {
                    saver.setIndex(i);
                    PhoneEntry c = createEntry();
                    c.load(saver);
                    add((T) c);
                }
            } finally {
                fis.close();
            }
        }
    }

    /**
     * Null is replaced before setProperty, so callers can pass missing fields directly.
     */
    protected void putProperty(IndexedPropertiesSupport out, String key, String value) {
        if (value == null) {
            value = "";
        }
        out.setProperty(key, value);
    }

    /**
     * Acts only on OS version 6 or later; the results of createNewFile and setWritable are not
     * checked, so any failure shows up when save opens the stream.
     */
    protected void prepareFile(File contactsFile) throws IOException {
        if (MPDApplication.getOsVersion() >= 6) {
            if (!contactsFile.exists()) {
                contactsFile.createNewFile();
            }
            if (!contactsFile.canWrite()) {
                contactsFile.setWritable(true);
            }
        }
    }

    /**
     * Overwrites the whole file. Parent directories are created first, then each entry writes its
     * fields at its list position, and the keys are written in sorted order, so the output does
     * not depend on Properties hash order.
     */
    public void save(File contactsFile) throws IOException {
        if (contactsFile.getParentFile() != null) {
            contactsFile.getParentFile().mkdirs();
        }
        prepareFile(contactsFile);
        FileOutputStream fos = new FileOutputStream(contactsFile);
        try {
            BufferedWriter out = new BufferedWriter(MPDApplication.getOsVersion() >= 6 && charsetName.length() > 0 ? new OutputStreamWriter(fos, charsetName) : new OutputStreamWriter(fos));
            try {
                Properties p = new Properties();
                IndexedPropertiesSupport saver = new IndexedPropertiesSupport(p);
                saver.setIndexName(indexName);
                saver.setItemCount(this.contacts.size());
                int cnt = 0;
                for (PhoneEntry c : this.contacts) {
                    saver.setIndex(cnt++);
                    c.save(saver);
                }
                List<Object> keys = new ArrayList(p.keySet());
                Collections.sort((List) keys);
                for (Object key : keys) {
                    out.write((String) key);
                    out.write("");
                    out.write((String) p.get(key));
                    // Keys and values are written as they are, without the escaping that
                    // Properties.store would add.
                    out.write("\n");
                }
            } finally {
                // Closing the writer flushes the buffered text before the outer finally closes
                // fos.
                out.close();
            }
        } finally {
            fos.close();
        }
    }

    // A single-character string gets an extra mask before the per-position key is applied.
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x44;
        }
        return chars;
    }

    /**
     * Masks each character with a key picked by i % 5 and interns the result; inside this class it
     * is called only for the two static strings above.
     */
    private static String xorToString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 68;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
