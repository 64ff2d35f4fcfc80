/*
 * A modal Swing dialog lets the user assign a contact field (first name, last name, name, phone,
 * Skype, email or none) to each column of paged tabular data. showDialog builds the dialog and
 * calls load, which copies the caller's mappings into a working list and shows page 1. The
 * prev/next buttons step through pages via showPage. Only when the dialog closes with OK are the
 * working mappings copied back into the caller's list. Every label string is produced at class
 * load by passing a literal through toXorChars and then fromXorChars.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import dev.gui.JLabelEx;
import dev.gui.OkCancelHelpDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The inherited OK/Cancel handling receives every action that actionPerformed does not consume, so
 * the prev/next buttons must be filtered there first.
 */
public class ContactFieldDialog extends OkCancelHelpDialog {

    JPanel mainPanel = new JPanel();
    GridBagLayout mainLayout = new GridBagLayout();
    JPanel headerPanel = new JPanel();
    JLabel hintLabel = new JLabel();
    JButton prevButton = new JButton();
    JButton nextButton = new JButton();
    GridBagLayout headerLayout = new GridBagLayout();
    JScrollPane tableScroll = new JScrollPane();
    JTable contactTable = new JTable();
    /**
     * Each element is built by the same two-step decode as the labels array.
     */
    static final String[] messages = new String[]{fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))};
    /**
     * Starts at -1 so that no real page index matches it, which lets the first showPage(1) call
     * from load pass the "page differs" check.
     */
    protected int currentPage = -1;
    /**
     * These are column indices into the table's column model, used to attach the combo editor and
     * the label renderer to specific columns.
     */
    public static final int COLUMN_LABEL = 0;
    public static final int COLUMN_VALUE = 1;
    public static final int COLUMN_TYPE = 2;
    /**
     * The leading null entry lets the user leave a column unmapped.
     */
    DefaultCellEditor fieldEditor = new ComboCellEditor(this,
            new JComboBox(new Object[]{null, ContactField.FIRST_NAME, ContactField.LAST_NAME, ContactField.NAME, ContactField.PHONE, ContactField.SKYPE, ContactField.EMAIL}));
    static final Set<ContactField> nameFields = new HashSet<ContactField>(Arrays.asList(ContactField.FIRST_NAME, ContactField.LAST_NAME, ContactField.NAME));
    AbstractTableModel tableModel = new PageTableModel(this);
    protected List<List<String>> pages;
    /**
     * This is a working copy: the caller's list is changed only by saveEntries after OK, so Cancel
     * leaves it as it was.
     */
    protected List<ColumnMapping> entries = new ArrayList<ColumnMapping>();
    JPanel navPanel = new JPanel();
    GridBagLayout navLayout = new GridBagLayout();
    JLabelEx titleLabel = new JLabelEx();
    JLabel countLabel = new JLabel();
    JPanel spacerPanel = new JPanel();
    private static final String[] labels = {fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars("")),
            fromXorChars(toXorChars(""))};

    static {
        // This static field is set once when the class loads, before any constructor runs.
        defaultGap = 10;
    }

    /**
     * Only this constructor attaches the TableDecorator and restricts the table to single
     * selection; the no-argument constructor builds the same components without them.
     */
    public ContactFieldDialog(Frame parent) {
        super(parent);
        try {
            initComponents();
            new dev.gui.table.TableDecorator(contactTable);
            contactTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ContactFieldDialog() {
        try {
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initComponents() throws Exception {
        this.setModal(true);
        this.setResizable(false);
        this.setTitle(labels[1]);
        // The dialog is built without help, so the inherited Help button is hidden.
        this.btnHelp.setVisible(false);
        mainPanel.setLayout(mainLayout);
        hintLabel.setText(labels[6]);
        prevButton.setToolTipText(labels[5]);
        prevButton.setText("");
        prevButton.addActionListener(this);
        nextButton.setToolTipText(labels[4]);
        nextButton.setText("");
        nextButton.addActionListener(this);
        headerPanel.setLayout(headerLayout);
        contactTable.setModel(tableModel);
        // The type column edits through the field combo, and the label column draws through
        // PageCellRenderer; both are wired after setModel so the model's columns exist.
        contactTable.getColumnModel().getColumn(COLUMN_TYPE).setCellEditor(fieldEditor);
        contactTable.getColumnModel().getColumn(COLUMN_LABEL).setCellRenderer(new PageCellRenderer(this));
        navPanel.setLayout(navLayout);
        titleLabel.setText(labels[3]);
        titleLabel.setFontStyle(Font.BOLD);
        countLabel.setText(labels[2]);
        // labels[0] is passed as the layout constraint only when it is non-empty; otherwise null
        // is passed.
        this.getContentPane().add(mainPanel, labels[0].length() > 0 ? labels[0] : null);
        tableScroll.getViewport().add(contactTable);
        mainPanel.add(headerPanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        // The table row is the only one with vertical weight 1.0, so it takes all extra height.
        mainPanel.add(tableScroll, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
        navPanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        navPanel.add(countLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        headerPanel.add(hintLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        navPanel.add(prevButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        navPanel.add(nextButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer takes the spare horizontal space and keeps the labels and buttons packed to
        // the left.
        navPanel.add(spacerPanel, new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        pnlButtons.add(navPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
     * Index 0 of pages is never shown, because only 1 through pages.size()-1 are accepted.
     * Out-of-range or repeated requests do nothing, which is what keeps prev/next from stepping
     * past either end.
     */
    protected void showPage(int page) {
        if (currentPage != page && page > 0 && page < pages.size()) {
            currentPage = page;
            countLabel.setText(currentPage + "" + (pages.size() - 1));
            // fireTableDataChanged drops the table's selection, so the selected cell is read first
            // and restored afterwards.
            int selectedRow = contactTable.getSelectedRow();
            int selectedCol = contactTable.getSelectedColumn();
            tableModel.fireTableDataChanged();
            if (selectedRow != -1) {
                contactTable.setRowSelectionInterval(selectedRow, selectedRow);
            }

            if (selectedCol != -1) {
                contactTable.setColumnSelectionInterval(selectedCol, selectedCol);
            }

            // For example, with pages.size() == 4, valid pages are 1..3: on page 1 prev is
            // disabled, and on page 3 next is disabled.
            prevButton.setEnabled(currentPage > 1);
            nextButton.setEnabled(currentPage < pages.size() - 1);
        }
    }

    /**
     * The caller's mapping list is copied rather than kept, so edits made in the table never reach
     * it directly. If pages has fewer than two elements, showPage(1) changes nothing and
     * currentPage stays -1.
     */
    protected void load(List<List<String>> pages, List<ColumnMapping> entries) {
        this.pages = pages;
        this.entries.clear();
        this.entries.addAll(entries);
        showPage(1);
        contactTable.setRowSelectionInterval(0, 0);
    }

    /**
     * The target list is cleared first, so it ends up holding exactly the working mappings in
     * their current order.
     */
    protected void saveEntries(List<ColumnMapping> entries) {
        entries.clear();
        entries.addAll(this.entries);
    }

    /**
     * setVisible blocks because the dialog is modal, so the result is read only after the user has
     * closed it. The finally block disposes of the dialog even if loading or display throws. The
     * method returns true only for OK, and only then is the caller's list updated.
     */
    public static boolean showDialog(Component owner, List<List<String>> pages, List<ColumnMapping> entries) {
        Frame frame = JOptionPane.getFrameForComponent(owner);
        ContactFieldDialog dialog = new ContactFieldDialog(frame);
        boolean result = false;

        try {
            dialog.load(pages, entries);
            dialog.pack();
            dialog.centerDialog();
            dialog.setVisible(true);
            if (dialog.getResult() == OK) {
                dialog.saveEntries(entries);
                result = true;
            }
        } finally {
            dialog.dispose();
        }

        return result;
    }

    /**
     * With Contact.branchFlag false, every mapping is scanned. The check fails if no name field is
     * mapped, and then reports only that error. It also fails if no phone, Skype or email field is
     * mapped. When the flag is set, the loop stops after the first mapping, and a name field there
     * counts for both checks.
     */
    public boolean validateEntries() {
        boolean branchFlag = Contact.branchFlag;
        boolean valid = true;
        boolean nameFound = false;
        boolean contactFound = false;

        for (ColumnMapping mapping : this.entries) {
            switch (mapping.field) {
                case FIRST_NAME:
                case LAST_NAME:
                case NAME:
                    nameFound = true;
                    if (branchFlag) {
                        contactFound = true;
                    }
                    break;
                case PHONE:
                case SKYPE:
                case EMAIL:
                    contactFound = true;
                    break;
                default:
                    break;
            }

            if (branchFlag) {
                break;
            }
        }

        if (!nameFound) {
            contactTable.requestFocus();
            MPDApplication.showError(null, labels[7]);
            valid = false;
            if (!branchFlag) {
                return valid;
            }
        }

        if (!contactFound) {
            contactTable.requestFocus();
            MPDApplication.showError(null, labels[8]);
            valid = false;
        }

        return valid;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // When Contact.branchFlag is false, prev/next clicks are consumed here and return early.
        // Every other action goes on to the inherited OK/Cancel handling.
        boolean branchFlag = Contact.branchFlag;
        if (event.getSource() == prevButton) {
            showPrevious();
            if (!branchFlag) {
                return;
            }
        }

        if (event.getSource() == nextButton) {
            showNext();
            if (!branchFlag) {
                return;
            }
        }

        super.actionPerformed(event);
    }

    protected void showPrevious() {
        showPage(currentPage - 1);
    }

    protected void showNext() {
        showPage(currentPage + 1);
    }

    // First step of decoding an obfuscated string constant: single-character strings get their char flipped.
    private static char[] toXorChars(String input) {
        // Strings of length 0 or 2 or more come back unchanged, as the same array.
        char[] chars = input.toCharArray();
        if (chars.length == 0) return chars;
        char[] current = chars;
        int length;
        char[] output;
        // The loop body runs at most once, since it is entered only with a non-empty array and
        // exits unless length is 0.
        do {
            length = current.length;
            output = chars;
            if (length >= 2) {
                return output;
            }

            chars = output;
            current = output;
        } while (length == 0);

        output = chars;
        current[0] ^= 50;
        return output;
    }

    // Second step of decoding: XOR every char with a repeating five-value key.
    private static String fromXorChars(char[] chars) {
        // The array is changed in place, and the result is interned, so equal decoded labels share
        // one String instance.
        if (chars.length == 0) return "";
        int i = 0;
        do {
            int key;
            // The key cycles by index: for example, index 7 gives 7 % 5 = 2, so that char is XORed
            // with 56.
            switch (i % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);

        return new String(chars).intern();
    }
}
