/*
 * A Swing form for editing one Credentials record: a combo box picks a named entry, a text field
 * holds its user value, and login, password and confirmation fields follow below two divider rows.
 * Callers hand in a record with setCredentials, copy it into the fields with loadCredentials,
 * check the fields with validateInput and copy them back with saveCredentials, which creates a
 * Credentials when none was set. syncUserField fills the user field either from the current record
 * or from the static userPresets map, depending on the selected combo item. The keys, labels and
 * messages are built once in the static initializer, each passed through xorChars and then
 * decodeString.
 */
package dev.gui.pane;

import dev.gui.CredentialEditor;
import dev.gui.DividerLabel;
import dev.gui.JCDialog;
import dev.gui.JComboBoxEx;
import dev.gui.JPasswordFieldEx;
import dev.gui.JTextFieldEx;
import dev.util.Credentials;
import dev.util.StringUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CredentialPane extends JPanel implements CredentialEditor {
    /**
     * Public keys of userPresets, each assigned exactly once in the static initializer below.
     */
    public final static String SECRET_KEY;
    public final static String USER_KEY;
    public final static String NAME_KEY;
    public final static String PASSWORD_KEY;
    public final static String CONFIRM_KEY;
    public final static String HOST_KEY;
    public final static String PORT_KEY;
    public final static String DOMAIN_KEY;
    public final static String REALM_KEY;
    public final static String PROFILE_KEY;
    public final static String ACCOUNT_KEY;
    /**
     * Maps each key constant to a preset user value; when no names are passed to the constructor
     * its key set becomes the combo list, in HashMap iteration order rather than insertion order.
     */
    public final static HashMap userPresets;
    /**
     * Instance field initializers run after the static initializer, so messages is already filled
     * when the divider texts are read here.
     */
    DividerLabel topDivider = new DividerLabel(messages[10]);
    JLabel comboLabel = new JLabel();
    JComboBoxEx userCombo = new JComboBoxEx();
    JLabel userLabel = new JLabel();
    JTextFieldEx userField = new JTextFieldEx();
    DividerLabel bottomDivider = new DividerLabel(messages[9]);
    JLabel loginLabel = new JLabel();
    JTextFieldEx loginField = new JTextFieldEx();
    JLabel passwordLabel = new JLabel();
    JPasswordFieldEx passwordField = new JPasswordFieldEx();
    /**
     * Stays null until setCredentials or saveCredentials runs; loadCredentials does nothing and
     * syncUserField skips the stored user while it is null.
     */
    protected Credentials credentials;
    GridBagLayout layout = new GridBagLayout();
    JLabel confirmLabel = new JLabel();
    JPasswordFieldEx confirmField = new JPasswordFieldEx();
    /**
     * Eleven texts read by position: 0 to 3 are the validateInput errors, 4 to 8 the field labels
     * (login, combo, confirm, password, user) and 9 and 10 the bottom and top divider texts.
     */
    private final static String[] messages;

    static {
        // Filled slot by slot and only published to messages once complete.
        String[] strings = new String[11];
        CONFIRM_KEY = decodeString(xorChars(""));
        HOST_KEY = decodeString(xorChars(""));
        DOMAIN_KEY = decodeString(xorChars(""));
        SECRET_KEY = decodeString(xorChars(""));
        REALM_KEY = decodeString(xorChars(""));
        USER_KEY = decodeString(xorChars(""));
        ACCOUNT_KEY = decodeString(xorChars(""));
        NAME_KEY = decodeString(xorChars(""));
        PORT_KEY = decodeString(xorChars(""));
        PROFILE_KEY = decodeString(xorChars(""));
        PASSWORD_KEY = decodeString(xorChars(""));
        strings[0] = decodeString(xorChars(""));
        strings[1] = decodeString(xorChars(""));
        strings[2] = decodeString(xorChars(""));
        strings[3] = decodeString(xorChars(""));
        strings[4] = decodeString(xorChars(""));
        strings[5] = decodeString(xorChars(""));
        strings[6] = decodeString(xorChars(""));
        strings[7] = decodeString(xorChars(""));
        strings[8] = decodeString(xorChars(""));
        strings[9] = decodeString(xorChars(""));
        strings[10] = decodeString(xorChars(""));
        messages = strings;
        userPresets = new HashMap();
        userPresets.put(USER_KEY, decodeString(xorChars("")));
        userPresets.put(NAME_KEY, decodeString(xorChars("")));
        userPresets.put(PASSWORD_KEY, decodeString(xorChars("")));
        userPresets.put(PROFILE_KEY, decodeString(xorChars("")));
        userPresets.put(HOST_KEY, decodeString(xorChars("")));
        userPresets.put(PORT_KEY, decodeString(xorChars("")));
        userPresets.put(SECRET_KEY, decodeString(xorChars("")));
        userPresets.put(DOMAIN_KEY, decodeString(xorChars("")));
        userPresets.put(ACCOUNT_KEY, decodeString(xorChars("")));
        userPresets.put(REALM_KEY, decodeString(xorChars("")));
        // PROFILE_KEY was already put above, so this second put replaces that value; the map keeps
        // one entry per key.
        userPresets.put(PROFILE_KEY, decodeString(xorChars("")));
    }

    /**
     * A non-null names array gives a fixed, non-editable list. Null gives an editable list of the
     * preset keys, so a name outside the presets can be typed. Any exception from initComponents
     * is printed and swallowed, and the remaining setup steps are skipped.
     */
    public CredentialPane(String[] names) {
        try {
            this.initComponents();
            if (names != null) {
                // An empty array leaves the combo with no selection, and validateInput then fails
                // with messages[3].
                this.userCombo.setModel(new DefaultComboBoxModel(names));
                this.userCombo.setEditable(false);
                return;
            }

            this.userCombo.setModel(new DefaultComboBoxModel((String[]) userPresets.keySet().toArray(new String[userPresets.keySet().size()])));
            this.userCombo.setEditable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CredentialPane() {
        this(null);
    }

    /**
     * Lays out a two-column grid: labels in column 0 and fields in column 1, the top divider on
     * row 1, combo and user field on rows 2 and 3, the bottom divider on row 4, then login,
     * password and confirm on rows 5 to 7. The editable flag set here is overridden by the
     * constructor afterwards.
     */
    private void initComponents() throws Exception {
        this.setLayout(this.layout);
        this.userLabel.setDisplayedMnemonic('U');
        this.userLabel.setLabelFor(this.userField);
        this.userLabel.setText(messages[8]);
        this.comboLabel.setDisplayedMnemonic('D');
        this.comboLabel.setLabelFor(this.userCombo);
        this.comboLabel.setText(messages[5]);
        this.userCombo.setEditable(true);
        this.userCombo.addItemListener(new ComboSelectionListener(this));
        this.loginLabel.setDisplayedMnemonic('L');
        this.loginLabel.setLabelFor(this.loginField);
        this.loginLabel.setText(messages[4]);
        this.passwordLabel.setDisplayedMnemonic('P');
        this.passwordLabel.setLabelFor(this.passwordField);
        this.passwordLabel.setText(messages[7]);
        // Login, password and confirm use fill NONE, so these 150-pixel widths are the widths they
        // keep.
        this.loginField.setMinimumWidth(150);
        this.loginField.setPreferredWidth(150);
        this.passwordField.setMinimumWidth(150);
        this.passwordField.setPreferredWidth(150);
        this.passwordField.setSelectAllOnFocus(true);
        this.passwordField.setToolTipText("");
        this.confirmLabel.setText(messages[6]);
        this.confirmField.setPreferredWidth(150);
        this.confirmField.setMinimumWidth(150);
        this.confirmField.setToolTipText("");
        this.confirmField.setSelectAllOnFocus(true);
        this.bottomDivider.setSpacing(4);
        this.topDivider.setSpacing(4);
        this.add(this.topDivider, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.userCombo, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0, 0));
        this.add(this.userField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
        this.add(this.bottomDivider, new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        this.add(this.loginField, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        this.add(this.passwordField, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.add(this.confirmLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        this.add(this.comboLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        this.add(this.userLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        this.add(this.loginLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        this.add(this.passwordLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        this.add(this.confirmField, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        this.confirmLabel.setDisplayedMnemonic('C');
        this.confirmLabel.setLabelFor(this.confirmField);
    }

    /**
     * If the selected item equals the record's name, the stored user is restored; otherwise a
     * preset for that item is copied in; with neither, the text is left unchanged. For example,
     * with a record named "a", selecting "a" shows credentials.getUser(), while selecting a preset
     * key shows that preset's value.
     */
    protected void syncUserField() {
        if (this.credentials != null && this.userCombo.getSelectedItem() != null && this.userCombo.getSelectedItem().equals(this.credentials.getName())) {
            this.userField.setText(this.credentials.getUser());
            this.userField.setCaretPosition(0);
            return;
        }

        if (userPresets.get(this.userCombo.getSelectedItem()) != null) {
            this.userField.setText((String)userPresets.get(this.userCombo.getSelectedItem()));
        }

        // The caret goes back to 0 so the start of a long value is the part in view.
        this.userField.setCaretPosition(0);
    }

    /**
     * The user text is written after the selection change, so this value is the one left in the
     * field whatever the selection listener did. The password is copied into the confirmation
     * field too, so an unchanged record passes the match check in validateInput.
     */
    public void loadCredentials() {
        if (this.credentials != null) {
            this.userCombo.setSelectedItem(this.credentials.getName());
            this.userField.setText(this.credentials.getUser());
            this.userField.setCaretPosition(0);
            this.loginField.setText(this.credentials.getLogin());
            this.passwordField.setText(this.credentials.getPassword());
            this.confirmField.setText(this.credentials.getPassword());
        }

    }

    /**
     * Checks run in order (combo item, user, login, password match), and only the first failure is
     * reported: that field takes focus and a single error dialog is shown. Whitespace-only text
     * counts as empty, so "  " fails the same way "" does.
     */
    public boolean validateInput() {
        boolean valid = true;
        String message = null;
        if (this.userCombo.getSelectedItem() != null && !((String)this.userCombo.getSelectedItem()).trim().equals("")) {
            if (this.userField.getText().trim().length() == 0) {
                message = messages[1];
                this.userField.requestFocus();
                valid = false;
            } else if (this.loginField.getText().trim().length() == 0) {
                message = messages[0];
                this.loginField.requestFocus();
                valid = false;
            } else if (!StringUtils.equals(new String(this.passwordField.getPassword()), new String(this.confirmField.getPassword()))) {
                message = messages[2];
                this.confirmField.requestFocus();
                valid = false;
            }
        } else {
            message = messages[3];
            this.userCombo.requestFocus();
            valid = false;
        }

        if (!valid) {
            JCDialog.showError(this, message);
        }

        return valid;
    }

    /**
     * Does not validate, so callers run validateInput first. The name, user and login are copied
     * as they stand, untrimmed. An empty password array stores an empty string.
     */
    public void saveCredentials() {
        if (this.credentials == null) {
            this.credentials = new Credentials();
        }

        this.credentials.setName((String)this.userCombo.getSelectedItem());
        this.credentials.setUser(this.userField.getText());
        this.credentials.setLogin(this.loginField.getText());
        if (this.passwordField.getPassword().length == 0) {
            this.credentials.setPassword("");
            return;
        }

        this.credentials.setPassword(String.valueOf(this.passwordField.getPassword()));
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return this.credentials;
    }

    /**
     * Only acts when the state actually changes, and it sets the state on each direct child, not
     * on components nested inside them.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (this.isEnabled() != enabled) {
            super.setEnabled(enabled);

            for (int i = 0; i < this.getComponentCount(); ++i) {
                this.getComponent(i).setEnabled(enabled);
            }
        }

    }

    /**
     * Sends focus to the combo box, the first input of the form.
     */
    @Override
    public void requestFocus() {
        this.userCombo.requestFocus();
    }

    // First pass of the string constant decoding; only one-character strings are changed here.
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        int length;
        if (chars.length == 0) return chars;

        // This loop body runs once, since an empty array has already returned above.
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);

        // For example, 'A' (65) XOR '\'' (39) gives 102, 'f'. A one-character string is XORed
        // twice in total, here and then in decodeString.
        chars[0] = (char)(chars[0] ^ '\'');
        return chars;
    }

    // Second pass of the string constant decoding: XORs each character with a repeating five-character key.
    private static String decodeString(char[] chars) {
        int length = chars.length;
        int index = 0;

        // The key cycles by index % 5: index 7 gives 7 % 5 = 2 and so uses 'C'. intern() returns
        // the canonical instance, so equal results share one String object.
        if (length > 0)
        do {
            char key;
            switch (index % 5) {
            case 0:
                key = 'm';
                break;
            case 1:
                key = 'u';
                break;
            case 2:
                key = 'C';
                break;
            case 3:
                key = 20;
                break;
            default:
                key = '\'';
            }

            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < length);

        return (new String(chars)).intern();
    }
}
