/*
 * Stand-in for the macOS Address Book binding (corny.addressbook), which needs a native library
 * that is not available here: a small in-memory address book that sends change notifications.
 */
package corny.addressbook.data;

/** An instant-messenger account of a person. */
public class InstantMessenger {
    public enum Type {
        Skype
    }

    private final Type type;
    private final String login;

    public InstantMessenger(Type type, String login) {
        this.type = type;
        this.login = login;
    }

    public Type getType() {
        return type;
    }

    public String getLogin() {
        return login;
    }
}
