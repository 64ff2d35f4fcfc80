/*
 * A phone-number input field with a drop-down of suggestions: recent numbers first, then matching
 * contact fields, each shown as a coloured group in a row header beside the list. Each edit to
 * edtPhone restarts a 250 ms one-shot timer. When the timer fires, the popup opens and
 * refreshSuggestions rebuilds the list through populateList, which calls addRecentNumbers and then
 * addContactMatches. Selecting a row writes its phone text into the field while
 * fAvoidPopupVisibility is set, so that write does not restart the timer. fOriginalPhone is
 * captured when the popup shows and on each user edit, and is written back when the popup hides.
 * Change events from the ContactManager rebuild the list on the event thread while the popup is
 * showing.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneNormalizer;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.ColorTheme;

import dev.gui.JListGroupRowHeader;
import dev.gui.JScrollPaneEx;
import dev.gui.JTextFieldEx;
import dev.gui.ListGroupRange;
import dev.gui.border.SideLineBorder;
import dev.gui.field.PopupField;
import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.jdesktop.application.ResourceMap;

public class PhonePopup extends PopupField implements DocumentListener, ActionListener, ListSelectionListener,
        PropertyChangeListener {

    /**
     * Length limit handed to the PhoneDocument installed on edtPhone in the constructor.
     */
    public static final int maxLength = 256;
    /**
     * Set once in the static initializer; isValidPhone requires the whole field text to match it.
     */
    public static final Pattern phonePattern;

    /**
     * Its model is the DefaultListModel set in the constructor. Rows are PhoneEntry or ContactHit
     * objects, or a List of PhoneEntry built by matchPhoneDigits.
     */
    protected JList lstPhone = new JList();
    protected JScrollPaneEx scrPhone = new JScrollPaneEx(lstPhone);
    protected JPanel pnlPhone = new JPanel(new BorderLayout());
    protected JTextFieldEx edtPhone = new JTextFieldEx();
    /**
     * Holds the group ranges (recent numbers, contacts) that populateList rebuilds on every
     * refresh.
     */
    protected JListGroupRowHeader fListGroupRowHeader = new JListGroupRowHeader(lstPhone);
    /**
     * Largest font increment the field may grow back to when adjustFontSize enlarges the text.
     */
    protected int fFontIncrement;
    /**
     * Its visibility is the "contacts loading" state. addContactMatches sets it from the manager's
     * pending-changes flag.
     */
    protected JLabel lblContactsLoading = new JLabel(strings[8]);
    static final KeyStroke keyDown = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
    static final KeyStroke keyCtrlDown = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.CTRL_MASK);
    /**
     * Set when the popup opens while the field has focus. Cleared when the popup is about to show
     * or is cancelled.
     */
    protected boolean fRetainFocus = false;
    /**
     * Text that onPopupWillHide restores. Refreshed on popup show and on each edit made without
     * fAvoidPopupVisibility.
     */
    protected String fOriginalPhone;
    /**
     * Guard raised around programmatic text changes so updateSuggestions neither restarts the
     * timer nor replaces fOriginalPhone.
     */
    protected boolean fAvoidPopupVisibility = false;
    /**
     * Debounce timer with this class as listener. The constructor makes it non-repeating, so each
     * restart yields a single firing.
     */
    protected Timer fShowPopupTimer = new Timer(250, this);
    protected boolean fAutoAdjustFontSize = false;
    /**
     * True only inside populateList, so that clearing and refilling the list does not reach
     * valueChanged's write-back.
     */
    protected boolean fIgnoreSelectionChange = false;
    /**
     * Number of rows at the top of the list that came from recent numbers. It stays -1 before the
     * first populate or when no recent store is set.
     */
    protected int fRecentPhoneNumberCount = -1;
    /**
     * Background of the recent-numbers group. colorBlue is used for the contacts group.
     */
    static final Color colorYellow = new Color(255, 247, 179);
    static final Color colorBlue = new Color(182, 210, 255);
    protected ContactManager fContacts;
    protected RecentContactStore fRecentPhoneNumbers;
    static final long serialVersionUID = -21801423449422874L;
    /**
     * Filled by the static initializer and read by index: as resource and colour keys, layout
     * constraints, action command names, a property name, group titles and the separator used in
     * valueChanged.
     */
    private static final String[] strings;

    /**
     * Defaults to no popup button, font increment 11 and automatic font sizing.
     */
    public PhonePopup() {
        this(false, 11, true);
    }

    public PhonePopup(boolean aShowButton, int aFontIncrement, boolean aAutoAdjustFontSize) {
        super();
        try {
            fAutoAdjustFontSize = aAutoAdjustFontSize;
            fFontIncrement = aFontIncrement;
            // Without the button, the text is centred and the field is non-opaque.
            btnPopup.setVisible(aShowButton);
            ResourceMap map = MPDApplication.getInstance().getContext().getResourceMap();
            btnPopup.setIcon(map.getIcon(strings[4]));
            btnPopup.setText(null);
            btnPopup.setFocusable(false);
            if (!aShowButton) {
                edtPhone.setHorizontalAlignment(SwingConstants.CENTER);
            }

            edtPhone.setOpaque(aShowButton);
            edtPhone.setSelectOnFocus(false);
            edtPhone.setBorderVisible(false);
            edtPhone.setFontIncrement(aFontIncrement);
            edtPhone.setPlaceholder(strings[9], aShowButton ? SwingConstants.LEFT
                    : 16);
            // The document must be installed before the document listener is added further down.
            // Otherwise the listener would attach to the replaced document and never fire.
            edtPhone.setDocument(new PhoneDocument(this, maxLength, true));
            edtPhone.addKeyListener(new PhoneKeyListener(this));
            scrPhone.setBorderVisible(false);
            scrPhone.setRowHeaderView(fListGroupRowHeader);
            fListGroupRowHeader.setToolTipText("");
            fListGroupRowHeader.setDividerColor(ColorTheme.getColor(strings[5]));
            lstPhone.setCellRenderer(new PhoneCellRenderer(this, false));
            lstPhone.setModel(new DefaultListModel());
            lstPhone.getSelectionModel().addListSelectionListener(this);
            lstPhone.addMouseListener(new PhoneMouseListener(this));
            lstPhone.setFocusable(false);
            // An empty constraint string becomes null, which BorderLayout places in the centre.
            pnlPhone.add(scrPhone, strings[7].length() > 0 ? strings[7] : null);
            lblContactsLoading.setVisible(false);
            lblContactsLoading.setBorder(new CompoundBorder(new SideLineBorder(true, false,
                    false, false, Color.LIGHT_GRAY), new EmptyBorder(2, 5, 2, 5)));
            // The loading label is added only when its constraint string is non-empty.
            if (strings[6].length() > 0) pnlPhone.add(lblContactsLoading, strings[6]);
            setPopupContent(pnlPhone);
            setField(edtPhone);
            edtPhone.setInputVerifier(new FocusRetainVerifier(this));
            edtPhone.addFocusListener(new PhoneFocusListener(this));
            edtPhone.getDocument().addDocumentListener(this);
            registerKeyBindings();
            // One-shot mode: restart() in updateSuggestions keeps pushing the single firing back
            // while the user types.
            fShowPopupTimer.setRepeats(false);
            if (Contact.flowFlag) {
                MPDApplication.flowToggle = !MPDApplication.flowToggle;
            }
        } catch (Throwable t) {
            // Every Throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw rethrow(t);
        }
    }

    /**
     * The loading state is kept only as the label's visibility; there is no separate flag.
     */
    public boolean isContactsLoading() {
        return lblContactsLoading.isVisible();
    }

    public void setContactsLoading(boolean aLoading) {
        lblContactsLoading.setVisible(aLoading);
    }

    /**
     * All bindings go into edtPhone's WHEN_FOCUSED map, so list navigation keys work while the
     * list itself is not focusable. Ctrl+Home and Ctrl+End also carry plain Home and End as a
     * fallback keystroke for PopupKeyAction.
     */
    protected void registerKeyBindings() {
        bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), strings[11]);
        bindKey(keyDown, strings[17]);
        bindKey(keyCtrlDown, strings[14]);
        bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), strings[15]);
        bindKey(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), strings[16]);
        bindKeyWithFallback(
                KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_MASK), strings[13],
                KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0));
        bindKeyWithFallback(
                KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK), strings[12],
                KeyStroke.getKeyStroke(KeyEvent.VK_END, 0));
    }

    protected void bindKey(KeyStroke aKey, String aCommandName) {
        bindKeyWithFallback(aKey, aCommandName, null);
    }

    /**
     * Maps keystroke to command name and command name to a new PopupKeyAction. Binding a name
     * again replaces the earlier action.
     */
    protected void bindKeyWithFallback(KeyStroke aKey, String aCommandName,
            KeyStroke aFallback) {
        edtPhone.getInputMap(JComponent.WHEN_FOCUSED).put(aKey, aCommandName);
        edtPhone.getActionMap().put(aCommandName,
                new PopupKeyAction(this, aKey, aCommandName, aFallback));
    }

    /**
     * Reacts only to the current ContactManager, only for the property named by strings[18], and
     * only while the popup is showing. The refresh is deferred with invokeLater so it runs on the
     * event thread after the current event.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() != fContacts) {
            return;
        }

        if (!strings[18].equals(evt.getPropertyName()) || (popupMenu == null)
                || !popupMenu.isShowing()) {
            return;
        }

        SwingUtilities.invokeLater(new ContactsRefreshTask(this));
    }

    @Override
    public boolean isOpaque() {
        return (false);
    }

    protected void onRefresh() {
    }

    protected void retainFocus() {
        fRetainFocus = true;
    }

    /**
     * Snapshots the text when the popup opens so the hide handler can put it back.
     */
    protected void onPopupWillShow(PopupMenuEvent e) {
        fRetainFocus = false;
        fOriginalPhone = edtPhone.getText();
    }

    /**
     * The guard keeps this setText from restarting the timer and reopening the popup. The finally
     * block clears it even if setText throws.
     */
    protected void onPopupWillHide(PopupMenuEvent e) {
        fAvoidPopupVisibility = true;
        try {
            edtPhone.setText(fOriginalPhone);
        } finally {
            fAvoidPopupVisibility = false;
        }
    }

    protected void onPopupCanceled(PopupMenuEvent e) {
        fRetainFocus = false;
    }

    /**
     * Called for every document change. The three steps are independent. Font resizing is queued
     * when enabled. Unless guarded, the text is recorded and the debounce restarted: typing three
     * digits 100 ms apart shows the popup 250 ms after the third. A selection refresh is queued
     * only when neither guard is set.
     */
    protected void updateSuggestions(boolean anInserted) {
        if (fAutoAdjustFontSize) {
            SwingUtilities.invokeLater(new FontSizeTask(this, anInserted));
        }

        if (!fAvoidPopupVisibility) {
            fOriginalPhone = edtPhone.getText();
            fShowPopupTimer.restart();
        }

        if (!fIgnoreSelectionChange && !fAvoidPopupVisibility) {
            SwingUtilities.invokeLater(new SelectionRefreshTask(this));
        }
    }

    public boolean isAutoAdjustFontSize() {
        return fAutoAdjustFontSize;
    }

    /**
     * Measures the text with the field's current font against the width inside its insets. On
     * insertion it returns at once if the text fits; otherwise it lowers the increment one step at
     * a time until the text fits or the size reaches 10. On removal it raises the increment while
     * the text is narrower than the space, up to fFontIncrement. Example: width 200 with insets 2
     * and 2 leaves 196 px. A 210 px text at size 14 shrinks until it measures 196 px or less.
     */
    protected void adjustFontSize(boolean anInserting) {
        int iFontSize = edtPhone.getFont().getSize();
        Insets iInsets = edtPhone.getInsets();
        int availableSpace = edtPhone.getWidth() - iInsets.left - iInsets.right;
        String iText = edtPhone.getText();
        if (iText == null) {
            iText = "";
        }

        Rectangle2D textSize = edtPhone.getFont().getStringBounds(iText,
                ((Graphics2D) edtPhone.getGraphics()).getFontRenderContext());

        if (anInserting) {
            if (!(textSize.getBounds().getWidth() > availableSpace)) {
                return;
            }

            // The caret is saved before the font changes and put back afterwards.
            int caret = edtPhone.getCaretPosition();

            while ((textSize.getBounds().getWidth() > availableSpace)
                    && (iFontSize > 10)) {
                edtPhone.setFontIncrement(edtPhone.getFontIncrement() - 1);
                iFontSize = edtPhone.getFont().getSize();
                textSize = edtPhone.getFont().getStringBounds(iText,
                        ((Graphics2D) edtPhone.getGraphics()).getFontRenderContext());
                if (Contact.flowFlag) {
                    break;
                }
            }

            edtPhone.setCaretPosition(caret);
            if (!Contact.flowFlag) {
                return;
            }
        }

        int caret = edtPhone.getCaretPosition();

        while ((textSize.getBounds().getWidth() < availableSpace)
                && (edtPhone.getFontIncrement() < fFontIncrement)) {
            edtPhone.setFontIncrement(edtPhone.getFontIncrement() + 1);
            iFontSize = edtPhone.getFont().getSize();
            textSize = edtPhone.getFont().getStringBounds(iText,
                    ((Graphics2D) edtPhone.getGraphics()).getFontRenderContext());
            if (Contact.flowFlag) {
                break;
            }
        }

        edtPhone.setCaretPosition(caret);
    }

    /**
     * Builds the list from the field text. When lastIndexOf finds its literal before the end of
     * the text, only the part after it is used as the pattern. A null text is passed through as
     * null.
     */
    public void refreshSuggestions() {
        String phone = getPhoneText();
        if (phone != null) {
            int index = phone.lastIndexOf("");
            if (index != -1 && index < phone.length()) {
                phone = phone.substring(index + 1, phone.length());
            }
        }

        populateList(phone);
    }

    public int getRecentPhoneNumberCount() {
        return fRecentPhoneNumberCount;
    }

    public int getListSize() {
        return lstPhone.getModel().getSize();
    }

    /**
     * Filter hook used by both list builders. It accepts every entry here; subclasses may narrow
     * it.
     */
    protected boolean acceptsItem(PhoneEntry entry) {
        return true;
    }

    /**
     * Rebuilds the whole list from scratch: clears groups and model, adds recent numbers, then
     * contact matches. It adds a contacts group spanning from the end of the recent rows to the
     * last row. Example: 4 recent rows and 7 contact rows give a yellow group 0..3 and a blue
     * group 4..10.
     */
    public void populateList(String aPattern) {
        // Raised for the whole rebuild so model and selection changes here are not written back
        // into the field. The finally block lowers it again.
        fIgnoreSelectionChange = true;
        try {
            ResourceMap resMap = MPDApplication.getInstance().getContext().getResourceMap();
            Icon iIconUser = resMap.getIcon(strings[2]);
            Icon iIconPhone = resMap.getIcon(strings[1]);
            fRecentPhoneNumberCount = -1;
            fListGroupRowHeader.clearGroups();
            String pattern = PhoneNormalizer.normalizePattern(aPattern, true);
            if (pattern != null) {
                pattern = pattern.replace("", "");
            }

            DefaultListModel listModel = (DefaultListModel) lstPhone.getModel();
            listModel.removeAllElements();
            addRecentNumbers(iIconPhone, pattern, listModel);
            addContactMatches(pattern, listModel);
            if (listModel.size() > fRecentPhoneNumberCount) {
                ListGroupRange listGroupRange = new ListGroupRange(fListGroupRowHeader, fRecentPhoneNumberCount
                        > 0 ? fRecentPhoneNumberCount : 0, listModel.size() - 1,
                        null, colorBlue, iIconUser);

                listGroupRange.setTitle(strings[3]);
                fListGroupRowHeader.addGroup(listGroupRange);
            }

            // Clears selection, anchor and lead, and scrolls to the top, so the fresh list starts
            // with no row chosen.
            lstPhone.getSelectionModel().clearSelection();
            lstPhone.getSelectionModel().setAnchorSelectionIndex(-1);
            lstPhone.getSelectionModel().setLeadSelectionIndex(-1);
            lstPhone.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
        } finally {
            fIgnoreSelectionChange = false;
        }

        // When the popup shows an empty list, an EmptyCheckTask is queued. Otherwise the row
        // header is revalidated and repainted to draw the new groups.
        if (isPopupVisible()) {
            if (lstPhone.getModel().getSize() == 0) {
                scheduleRefresh();
                if (!Contact.flowFlag) {
                    return;
                }
            }

            fListGroupRowHeader.revalidate();
            fListGroupRowHeader.repaint();
        }
    }

    /**
     * Collects a ContactHit for every field of every contact, sorts them with
     * ContactHitComparator, then keeps a hit when the pattern has no value or is a substring of
     * the lower-cased display name or of the normalized phone. acceptsItem must also allow it.
     * Does nothing without a ContactManager.
     */
    private void addContactMatches(String aPattern, DefaultListModel aModel) {
        if (fContacts == null) {
            return;
        }

        List hits = new ArrayList();
        Iterator cIter = fContacts.getContacts().iterator();

        while (cIter.hasNext()) {
            Contact contact = (Contact) cIter.next();
            Iterator iter = contact.getFields().iterator();

            while (iter.hasNext()) {
                ContactDetail field = (ContactDetail) iter.next();
                hits.add(new ContactHit(contact, field));
                if (Contact.flowFlag) {
                    break;
                }
            }

            if (Contact.flowFlag) {
                break;
            }
        }

        Collections.sort(hits, new ContactHitComparator());
        Iterator iter = hits.iterator();

        while (iter.hasNext()) {
            ContactHit hit = (ContactHit) iter.next();
            String name = hit.getDisplayName().toLowerCase().replace("",
                    "");
            if (((StringUtils.noValue(aPattern))
                    || (name.indexOf(aPattern) != -1)
                    || (PhoneNormalizer.normalize(hit.getPhone()).indexOf(aPattern) != -1))
                    && acceptsItem(hit)) {
                aModel.addElement(hit);
            }

            if (Contact.flowFlag) {
                break;
            }
        }

        // The loading label tracks whether the manager still has pending changes after this pass.
        setContactsLoading(fContacts.hasPendingChanges());
    }

    /**
     * Returns an empty list unless the normalized number contains the normalized pattern; a null
     * pattern is treated as empty. Otherwise it splits the number into parts and yields one entry
     * per part, in order. A part gets a ContactHit for the first contact field whose normalized
     * value equals it, ignoring case, or else a plain PhoneEntry. Example: two parts, the first
     * matching a saved field, give [ContactHit, PhoneEntry].
     */
    public List<PhoneEntry> matchPhoneDigits(String aNumber, String aPattern) {
        List entries = new ArrayList();
        aPattern = aPattern != null ? aPattern : "";
        aPattern = PhoneNormalizer.normalize(aPattern);
        if (PhoneNormalizer.normalize(aNumber).toLowerCase().indexOf(aPattern)
                == -1) {
            return entries;
        }

        String[] phoneSplit = aNumber.split("");

        for (int index = 0; index < phoneSplit.length; ++index) {
            String numPart = phoneSplit[index];
            boolean found = false;
            String normalizedPart = PhoneNormalizer.normalize(numPart);
            // Without a ContactManager each part falls through to a plain PhoneEntry.
            Iterator cIter = fContacts != null ? fContacts.getContacts().iterator() : Collections.emptyIterator();

            // the search ends at the first contact field matching this part
            search:
            while (cIter.hasNext()) {
                Contact contact = (Contact) cIter.next();
                Iterator iter = contact.getFields().iterator();

                while (iter.hasNext()) {
                    ContactDetail field = (ContactDetail) iter.next();
                    if (PhoneNormalizer.normalize(field.getValue()).equalsIgnoreCase(
                            normalizedPart)) {
                        entries.add(new ContactHit(contact, field));
                        found = true;
                        break search;
                    }

                    if (Contact.flowFlag) {
                        break search;
                    }
                }

                if (Contact.flowFlag) {
                    break;
                }
            }

            if (!found) {
                entries.add(new PhoneEntry(numPart));
            }

            if (Contact.flowFlag) {
                return entries;
            }
        }

        return entries;
    }

    /**
     * Walks the recent numbers in the store's sorted order. A number whose matchPhoneDigits result
     * is non-empty is added as that List, shown as one row and not passed through acceptsItem.
     * Other numbers go through the pattern test and acceptsItem. The loop stops when the model
     * reaches 6 rows or the iterator runs out.
     */
    private void addRecentNumbers(Icon aIconPhone, String aPattern, DefaultListModel aModel) {
        if (fRecentPhoneNumbers == null) {
            return;
        }

        Iterator recIter = fRecentPhoneNumbers.getSorted().iterator();
        PhoneEntry entry;

        // The model was emptied by populateList, so the size check caps the recent section at 6
        // rows. Example: 10 matching recents give rows 0..5, a count of 6 and a yellow group 0..5.
        do {
            if (!recIter.hasNext()) {
                // Both exits record the row count and add the yellow group only when at least one
                // row was added.
                fRecentPhoneNumberCount = aModel.size();
                if (fRecentPhoneNumberCount > 0) {
                    ListGroupRange listGroupRange = new ListGroupRange(fListGroupRowHeader, 0, fRecentPhoneNumberCount
                            - 1, null, colorYellow, aIconPhone);
                    listGroupRange.setTitle(strings[19]);
                    listGroupRange.setLineColor(ColorTheme.getColor(strings[5]));
                    fListGroupRowHeader.addGroup(listGroupRange);
                }

                return;
            }

            entry = (PhoneEntry) recIter.next();
            List match = matchPhoneDigits(entry.getPhone(), aPattern);
            if (!match.isEmpty()) {
                aModel.addElement(match);
                if (!Contact.flowFlag) {
                    // Inside a do-while, continue jumps to the size test, so List rows still count
                    // toward the cap.
                    continue;
                }
            }

            if ((StringUtils.noValue(aPattern)) || (PhoneNormalizer.normalize(entry.getPhone()).indexOf(aPattern) != -1)) {
                if (acceptsItem(entry)) {
                    aModel.addElement(entry);
                }
            }
        } while ((aModel.size() < 6) && !Contact.flowFlag);

        fRecentPhoneNumberCount = aModel.size();
        if (fRecentPhoneNumberCount > 0) {
            ListGroupRange listGroupRange = new ListGroupRange(fListGroupRowHeader, 0, fRecentPhoneNumberCount
                    - 1, null, colorYellow, aIconPhone);
            listGroupRange.setTitle(strings[19]);
            listGroupRange.setLineColor(ColorTheme.getColor(strings[5]));
            fListGroupRowHeader.addGroup(listGroupRange);
        }
    }

    /**
     * Insertion and attribute changes both count as growth for font sizing; only removal lets the
     * font grow back.
     */
    public void insertUpdate(DocumentEvent e) {
        updateSuggestions(true);
    }

    public void removeUpdate(DocumentEvent e) {
        updateSuggestions(false);
    }

    public void changedUpdate(DocumentEvent e) {
        updateSuggestions(true);
    }

    /**
     * Timer firing opens the popup if hidden and rebuilds the list. An action from the field or
     * the list closes the popup.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == fShowPopupTimer) {
            if (!isPopupVisible()) {
                showPopup();
            }

            refreshSuggestions();
            if (!Contact.flowFlag) {
                return;
            }
        }

        if (e.getSource() == edtPhone) {
            hidePopup();
            if (!Contact.flowFlag) {
                return;
            }
        }

        if (e.getSource() == lstPhone) {
            hidePopup();
        }
    }

    public void showPopup() throws HeadlessException {
        showPositioned(false, false);
    }

    /**
     * Does nothing while already visible. With aRefresh it lists everything unfiltered; otherwise
     * it filters by the field text. A forced call with an empty result retries unfiltered. The
     * popup shows only when there are rows or it is forced.
     */
    public void showPositioned(boolean aForce, boolean aRefresh) throws HeadlessException {
        if (isPopupVisible()) {
            return;
        }

        if (aRefresh) {
            populateList(null);
            if (Contact.flowFlag) {
                refreshSuggestions();
            }
        } else {
            refreshSuggestions();
        }

        if (aForce && (lstPhone.getModel().getSize() == 0)) {
            populateList(null);
        }

        if ((lstPhone.getModel().getSize() != 0) || aForce) {
            if (isFieldFocused()) {
                retainFocus();
            }

            popupMenu.setBorder(new LineBorder(ColorTheme.getColor(strings[0])));
            Insets size = popupMenu.getInsets();
            // The list takes the component's width minus the popup border insets, with a fixed
            // height of 250.
            scrPhone.setPreferredSize(new Dimension(
                    getWidth() - size.left - size.right, 250));
            Dimension iPopupSize = popupMenu.getPreferredSize();
            GraphicsConfiguration gfxConfig = getGraphicsConfiguration();
            Dimension screenSize = gfxConfig == null
                    ? Toolkit.getDefaultToolkit().getScreenSize()
                    : gfxConfig.getBounds().getSize();
            Insets screenInsets = gfxConfig == null
                    ? new Insets(0, 0, 0, 0)
                    : Toolkit.getDefaultToolkit().getScreenInsets(gfxConfig);
            // The popup starts just below the field, computed in screen coordinates so it can be
            // checked against the screen size.
            Point pos = new Point(0, fField.getHeight());
            SwingUtilities.convertPointToScreen(pos, fField);
            // If the popup would cross the usable screen bottom, it moves up by its height plus
            // this component's height. Example: bottom edge at 900, popup 260 tall, screen 1080
            // with 40 px of insets: 1160 > 1040, so with a height of 30 the y becomes 610.
            if (pos.y + iPopupSize.height > screenSize.height
                    - (screenInsets.top + screenInsets.bottom)) {
                pos.y -= iPopupSize.height + getHeight();
            }

            // popupMenu.show expects coordinates relative to fField, so the point is converted
            // back.
            SwingUtilities.convertPointFromScreen(pos, fField);
            popupMenu.show(fField, pos.x, pos.y);
        }
    }

    public RecentContactStore getRecentPhoneNumbers() {
        return fRecentPhoneNumbers;
    }

    /**
     * Only stores the reference; the list picks up the new store on the next populate.
     */
    public void setRecentPhoneNumbers(RecentContactStore aRecentPhoneNumbers) {
        fRecentPhoneNumbers = aRecentPhoneNumbers;
    }

    /**
     * Deferred so the check runs after the current rebuild and repaint.
     */
    protected void scheduleRefresh() {
        SwingUtilities.invokeLater(new EmptyCheckTask(this));
    }

    /**
     * Ignores adjusting events, selections made while populateList runs, and empty selections. A
     * List row becomes its phones joined with strings[10]; any other row becomes its toString
     * text. The guard stops the write from restarting the timer or changing fOriginalPhone.
     */
    public void valueChanged(ListSelectionEvent e) {
        Object selected = lstPhone.getSelectedValue();
        if (e.getValueIsAdjusting() || fIgnoreSelectionChange
                || (selected == null)) {
            return;
        }

        fAvoidPopupVisibility = true;

        try {
            String phone;
            if (selected instanceof List) {
                StringBuffer iBuffer = new StringBuffer();
                Iterator iter = ((List) selected).iterator();

                while (iter.hasNext()) {
                    PhoneEntry num = (PhoneEntry) iter.next();
                    if (iBuffer.length() > 0) {
                        iBuffer.append(strings[10]);
                    }

                    iBuffer.append(num.getPhone());
                    if (Contact.flowFlag) {
                        break;
                    }
                }

                phone = iBuffer.toString();
                applySelection(phone);
                if (Contact.flowFlag) {
                    applySelection(selected.toString());
                }
            } else {
                applySelection(selected.toString());
            }
        } finally {
            fAvoidPopupVisibility = false;
        }
    }

    /**
     * When the current text contains the literal and fOriginalPhone has it before its end, the
     * prefix of fOriginalPhone up to and including it is kept and the chosen phone is appended.
     * Otherwise the chosen phone replaces the whole text.
     */
    protected void applySelection(String aPhone) {
        String currentPhone = getPhoneText();
        if (currentPhone != null && currentPhone.contains("")) {
            String phone = aPhone;
            if (fOriginalPhone != null) {
                int index = fOriginalPhone.lastIndexOf("");
                if (index != -1 && index < fOriginalPhone.length()) {
                    phone = fOriginalPhone.substring(0, index + 1) + phone;
                }
            }

            edtPhone.setText(phone);
            if (!Contact.flowFlag) {
                return;
            }
        }

        edtPhone.setText(aPhone);
    }

    @Override
    public void requestFocus() {
        edtPhone.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        return edtPhone.requestFocusInWindow();
    }

    /**
     * Raw field text, unlike getPhoneNumber, which returns the field's value text.
     */
    public String getPhoneText() {
        return edtPhone.getText();
    }

    /**
     * Stops any pending popup and sets the text under the guard, so no popup opens and
     * fOriginalPhone is left alone. Font resizing is still queued when enabled.
     */
    public void setTextSilently(String aPhone) {
        fAvoidPopupVisibility = true;

        try {
            fShowPopupTimer.stop();
            edtPhone.setText(aPhone);
        } finally {
            fAvoidPopupVisibility = false;
        }
    }

    /**
     * With aInsertWithDelim, it replaces the selection under the guard, then inserts the literal
     * after the new text if non-blank text follows without it, and before the new text if
     * non-blank text precedes without it. The trailing check runs first because inserting there
     * leaves startPos - aText.length() pointing at the start of the inserted text. Any exception
     * is printed and swallowed.
     */
    public void insertText(String aText, boolean aInsertWithDelim) {
        try {
            JTextComponent iComponent = edtPhone;
            if (aInsertWithDelim) {
                fAvoidPopupVisibility = true;

                try {
                    fShowPopupTimer.stop();
                    iComponent.replaceSelection(aText);
                    int startPos = iComponent.getCaretPosition();
                    Document doc = iComponent.getDocument();
                    String rest = iComponent.getText(startPos, doc.getLength() - startPos).trim();
                    if (rest.length() > 0 && !rest.startsWith("")) {
                        doc.insertString(startPos, "", null);
                    }

                    startPos -= aText.length();
                    rest = iComponent.getText(0, startPos).trim();
                    if (rest.length() > 0 && !rest.endsWith("")) {
                        doc.insertString(startPos, "", null);
                    }
                } finally {
                    fAvoidPopupVisibility = false;
                }
                if (!Contact.flowFlag) {
                    return;
                }
            }

            // Without the delimiter handling, the plain insert goes through the normal document
            // events and restarts the popup timer.
            iComponent.replaceSelection(aText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPhoneNumber() {
        return edtPhone.getValueText();
    }

    public void setPhoneText(String aPhone) {
        edtPhone.setText(aPhone);
    }

    protected void onAction(ActionEvent e) {
        showPositioned(true, false);
    }

    /**
     * A null text is invalid; otherwise the whole text must match phonePattern.
     */
    public boolean isValidPhone() {
        String phone = getPhoneText();
        return phone != null ? phonePattern.matcher(phone).matches()
                : false;
    }

    @Override
    public void hidePopup() {
        super.hidePopup();
    }

    /**
     * Moves this listener from the old manager to the new one. Passing null detaches it, and
     * addContactMatches then adds nothing.
     */
    public void setContacts(ContactManager aContacts) {
        if (fContacts != null) {
            fContacts.removePropertyChangeListener(this);
        }

        fContacts = aContacts;
        if (fContacts != null) {
            fContacts.addPropertyChangeListener(this);
        }
    }

    public ContactManager getContacts() {
        return fContacts;
    }

    /**
     * Package-level access to the inherited popup menu for helper classes.
     */
    static JPopupMenu getPopupMenu(PhonePopup aPhonePopup) {
        return aPhonePopup.popupMenu;
    }

    static {
        // Runs once at class load, before any instance field initializer that reads strings, such
        // as the loading label's text.
        strings = new String[]{decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))};
        phonePattern = Pattern.compile(decodeString(decodeChars("")));
    }

    /**
     * Because T is erased, the cast is unchecked and any Throwable leaves without being declared.
     * The RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        throw (T) t;
    }

    // First stage of decoding the obfuscated string constants: single-character strings get their char xor-ed.
    private static char[] decodeChars(String input) {
        // Arrays of length 0 or of two or more chars are returned unchanged. Only a single-char
        // array is altered, in place.
        char[] chars = input.toCharArray();
        if (chars.length == 0) return chars;
        int length;
        do {
            length = chars.length;
            if (length >= 2) {
                return chars;
            }
        } while (length == 0);

        chars[0] = (char) (chars[0] ^ 45);
        return chars;
    }

    // Second stage: xor every char with a five-value rolling key and intern the result.
    private static String decodeString(char[] input) {
        // Alters the passed array in place. An empty array yields the empty literal. Interning
        // makes equal results share one String instance.
        if (input.length == 0) return "";
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 45;
                    break;
            }
            input[index] = (char) (input[index] ^ key);
            index++;
        } while (index < input.length);

        return new String(input).intern();
    }
}
