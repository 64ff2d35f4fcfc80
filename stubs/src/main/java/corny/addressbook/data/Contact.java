/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook.data;

/** A person or a company of the address book, with its phone numbers, e-mail addresses and messenger accounts. */
public class Contact {
    private final String uid;
    private final boolean person;
    private final String firstName;
    private final String lastName;
    private final String companyName;
    private final MultiValue<String> phone = new MultiValue<String>();
    private final MultiValue<String> email = new MultiValue<String>();
    private final MultiValue<InstantMessenger> messengers = new MultiValue<InstantMessenger>();

    /** A person. */
    public Contact(String uid, String firstName, String lastName) {
        this.uid = uid;
        this.person = true;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = null;
    }

    public String getUID() {
        return uid;
    }

    public boolean isPerson() {
        return person;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDisplayedName() {
        if (!person) {
            return companyName;
        }
        return firstName == null ? lastName : lastName == null ? firstName : firstName + " " + lastName;
    }

    public MultiValue<String> getPhone() {
        return phone;
    }

    public MultiValue<String> getEmail() {
        return email;
    }

    public void addInstantMessenger(String key, InstantMessenger im) {
        messengers.add(key, im);
    }

    /** @return the messenger accounts of the given type */
    public MultiValue<InstantMessenger> getInstantMessenger(InstantMessenger.Type type) {
        MultiValue<InstantMessenger> ret = new MultiValue<InstantMessenger>();
        for (MultiValue.KeyValuePair<InstantMessenger> p : messengers) {
            if (p.getValue().getType() == type) {
                ret.add(p.getKey(), p.getValue());
            }
        }
        return ret;
    }
}
