/*
 * Imports contacts from a CSV file that the user picks or that was preset through setSelectedFile.
 * getContacts chooses the file, and readRows decodes it with its detected encoding into rows of
 * cells. mapColumns then matches the header cells in row zero against each field's stored header
 * names and lets the user confirm the mapping in a dialog. readContacts turns each later row into
 * a Contact with a name and phone, Skype and email details, and returns the contacts sorted.
 * Confirmed header names and the last opened file path are written back to this importer's
 * preferences node.
 */
package com.jp.app.mpd.gui.phone;

import au.com.bytecode.opencsv.CSVReader;

import com.jp.app.mpd.EncodingDetector;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.options.FolderSelectionDialog;

import dev.gui.ExtensionFileFilter;
import dev.gui.FileChooserDialog;
import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class ContactCsvImporter implements SettingsBase {
	/**
	 * Each pattern must match a whole lower-cased header to choose where a phone or email detail
	 * takes its label from.
	 */
	public static final Pattern phonePattern;
	public static final Pattern emailPattern;
	public static final Pattern altEmailPattern;
	/**
	 * Indexed by use: 0 is the preference node name, 1 is the too-few-rows message, 2 is the
	 * importer name, and 3 to 5 build the file filter.
	 */
	private static final String[] strings;
	public static final FileFilter[] fileFilters;
	/**
	 * Created lazily by getChooser and then reused for later imports.
	 */
	protected FileChooserDialog chooser;
	public static final String lastFilePathKey;
	/**
	 * A preset file that chooseFile uses once and then clears.
	 */
	protected File selectedFile;

	public String getName() {
		return strings[2];
	}

	public SourceType getSource() {
		return SourceType.FILE_CSV;
	}

	public void init() throws Exception {
	}

	public void release() {
	}

	public List getFolders() {
		return Collections.emptyList();
	}

	/**
	 * Returns the column of the first mapping for the field, or -1 when there is none. Later
	 * mappings for the same field, such as extra phone columns, are not seen here.
	 */
	protected int findColumn(List<ColumnMapping> mappings,
			ContactField field) {
		ColumnMapping desired = null;
		Iterator iter = mappings.iterator();
		while (iter.hasNext()) {
			ColumnMapping m = (ColumnMapping) iter.next();
			if (m.field == field) {
				desired = m;
				break;
			}
		}
		return (desired != null) ? desired.column : -1;
	}

	/**
	 * Yields null both when the field is unmapped and when this row is shorter than the mapped
	 * column, so ragged rows don't throw.
	 */
	protected String getValue(List<String> cells,
			List<ColumnMapping> mappings, ContactField field) {
		int c = findColumn(mappings, field);
		return ((c != -1) && (c < cells.size())) ? cells.get(c) : null;
	}

	/**
	 * Returns the shared immutable empty list when no file is chosen, so callers must not add to
	 * the result in that case.
	 */
	public List<Contact> getContacts() {
		List contacts = Collections.EMPTY_LIST;
		File file = chooseFile();
		if (file != null) {
			contacts = readContacts(file);
		}
		return contacts;
	}

	public List<Contact> readContacts(File file) {
		List contacts = new ArrayList();

		List rows = readRows(file);

		// Null means there were fewer than two rows or the user cancelled the mapping dialog. An
		// empty list is then returned.
		List mappings = mapColumns(rows);
		if (mappings != null) {

			boolean lastNameFirst = MPDApplication.getApp().isLastNameFirst();

			// Row 0 holds the headers, so data starts at row 1.
			for (int r = 1; r < rows.size(); r++) {

				List cells = (List) rows.get(r);

				String firstName = getValue(cells, mappings, ContactField.FIRST_NAME);

				String lastName = getValue(cells, mappings, ContactField.LAST_NAME);

				String fullName = getValue(cells, mappings, ContactField.NAME);

				// The full-name cell is used only when both the first and last name are blank.
				// Otherwise NameFormatter combines the parts, putting the last name first when the
				// application setting asks for it.
				String name = (StringUtils.noValue(firstName))
						&& (StringUtils.noValue(lastName)) ? fullName
						: NameFormatter.formatName(firstName, lastName, lastNameFirst);

				// Rows without a usable name are skipped entirely, even when they carry phone or
				// email values.
				if (!StringUtils.noValue(name)) {

					Contact contact = new Contact();

					// Separate first and last names are stored only when both are present. A row
					// with only one of them stores just the combined name.
					if ((StringUtils.hasValue(firstName))
							&& (StringUtils.hasValue(lastName))) {
						contact.setFirstName(firstName);
						contact.setLastName(lastName);
						if (Contact.alternateFlow) {
							contact.setName(name);
						}
					} else {
						contact.setName(name);
					}

					contact.setSource(getSource());

					Iterator iter = mappings.iterator();
					while (iter.hasNext()) {

						ColumnMapping m = (ColumnMapping) iter.next();

						// A short row gives a null cell, which the value check below skips.
						String cell = (m.column < cells.size()) ? (String) cells
								.get(m.column) : null;

						// By default the detail is labelled with the header text of its mapped
						// column.
						String col = (String) ((List) rows.get(0))
								.get(m.column);

						if (!StringUtils.noValue(cell)) {
							String column;
							if (m.field == ContactField.PHONE) {
								column = col;
								// A header matching the phone pattern takes its label from the
								// cell just left of the number in the same row. For example, a
								// number in column 3 is labelled by column 2 of that row.
								if (isPhone(col)) {
									column = phoneCell(rows, m.column, r);
								}
								contact.getFields().add(
										new ContactDetail(column, cell.trim(),
												FieldType.Phone));
								if (!Contact.alternateFlow)
									continue;
							}

							if (m.field == ContactField.SKYPE) {
								contact.getFields().add(
										new ContactDetail(col, cell.trim(),
												FieldType.Skype));
								if (!Contact.alternateFlow)
									continue;
							}

							if (m.field == ContactField.EMAIL) {
								column = col;
								// Email headers take their label from the cell to the left.
								// Headers that match only the alternate pattern take it from two
								// cells to the right instead.
								if (isEmail(col)) {
									column = emailCell(rows, m.column, r);
									if (Contact.alternateFlow && isAltEmail(col)) {
										column = altEmailCell(rows, m.column, r);
									}
								} else if (isAltEmail(col)) {
									column = altEmailCell(rows, m.column, r);
								}
								contact.getFields().add(
										new ContactDetail(column, cell.trim(),
												FieldType.Email));
							}
						}

						if (Contact.alternateFlow) {
							break;
						}
					}
					contacts.add(contact);
				}
				if (Contact.alternateFlow) {
					break;
				}
			}
			// Sorting runs once, after all rows are read, using the shared ContactComparator.
			Collections.sort(contacts, ContactComparator.INSTANCE);
		}

		return contacts;
	}

	/**
	 * Headers are lower-cased before matching, so case in the file doesn't matter.
	 */
	protected boolean isPhone(String col) {
		return phonePattern.matcher(col.toLowerCase()).matches();
	}

	/**
	 * c must be at least 1, because the label is read from column c - 1.
	 */
	protected String phoneCell(List<List<String>> rows, int c, int r) {
		return rows.get(r).get(c - 1);
	}

	protected boolean isEmail(String col) {
		return emailPattern.matcher(col.toLowerCase()).matches();
	}

	protected String emailCell(List<List<String>> rows, int c, int r) {
		return rows.get(r).get(c - 1);
	}

	protected boolean isAltEmail(String col) {
		return altEmailPattern.matcher(col.toLowerCase()).matches();
	}

	/**
	 * Gives null when the row has no cell two places to the right. For example, column 5 in a row
	 * of 8 cells returns cell 7, but in a row of 7 cells it returns null.
	 */
	protected String altEmailCell(List<List<String>> rows, int c, int r) {
		List cells = rows.get(r);
		return (c + 2 < cells.size()) ? (String) cells.get(c + 2) : null;
	}

	/**
	 * Any failure, including an unsupported encoding name, is printed, and the rows read so far
	 * are returned. Callers therefore get a short or empty list rather than an exception.
	 */
	protected List<List<String>> readRows(File file) {
		List rows = new ArrayList();
		try {
			// The charset is detected from the file's own bytes so the reader doesn't fall back to
			// the platform default.
			String enc = EncodingDetector.detectEncoding(file);
			CSVReader reader = new CSVReader(new InputStreamReader(
					new FileInputStream(file), enc));
			try {
				String[] nextLine;
				while ((nextLine = reader.readNext()) != null) {
					rows.add(Arrays.asList(nextLine));
					if (Contact.alternateFlow) {
						break;
					}
				}
			}

			finally {
				// Closing in finally releases the file even when parsing fails partway through.
				reader.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * Copies the comma-separated tokens into a new mutable list.
	 */
	protected List<String> splitCsvLine(String line) {
		List fields = new ArrayList();
		fields.addAll(new DelimiterStringTokenizer(',').tokenize(line));
		return fields;
	}

	/**
	 * Built on first use and kept for later imports. Its owner frame and options come from the
	 * running application.
	 */
	protected FileChooserDialog getChooser() {
		if (this.chooser == null) {
			this.chooser = new FileChooserDialog(fileFilters);
			this.chooser.setOwner(MPDApplication.getApp().getMainFrame());
			this.chooser.setOptions(MPDApplication.getApp().getFileChooserOptions());
		}
		return this.chooser;
	}

	/**
	 * Gives null when no path has been saved. The stored path is turned into a File without
	 * checking that it still exists.
	 */
	protected File loadLastFile() {
		File lastFile = null;
		if (prefs() != null) {
			String lastPath = prefs().get(lastFilePathKey, null);
			if (lastPath != null) {
				lastFile = new File(lastPath);
			}
		}
		return lastFile;
	}

	protected void saveLastFile(File file) {
		if (prefs() != null) {
			// The absolute path is stored so a later session resolves it regardless of the working
			// directory.
			prefs().put(lastFilePathKey, file.getAbsolutePath());
		}
	}

	public File getSelectedFile() {
		return this.selectedFile;
	}

	public void setSelectedFile(File selectedFile) {
		this.selectedFile = selectedFile;
	}

	/**
	 * A preset file is cleared, remembered as the last file and returned without opening the
	 * dialog. Otherwise the open dialog starts at the last file, and a chosen file is remembered.
	 * Cancelling gives null.
	 */
	protected File chooseFile() {
		File dbFile = getSelectedFile();
		// Clearing first makes the next import ask the user again.
		setSelectedFile(null);
		if (dbFile != null) {
			saveLastFile(dbFile);
			if (!Contact.alternateFlow)
				return dbFile;
		}
		File chosen = getChooser().showOpenDialog(loadLastFile());
		if (chosen != null) {
			dbFile = chosen;
			saveLastFile(dbFile);
		}
		return dbFile;
	}

	/**
	 * This source has no folders, matching the empty getFolders list. Callers get null here, not
	 * an empty list.
	 */
	public List getContacts(Folder folder) {
		return null;
	}

	/**
	 * Falls back to the field's built-in default header names when nothing has been stored.
	 */
	protected String getPreference(ContactField field) {
		return prefs().get(field.getPropertyName(), ContactField.getDefaultHeaders(field));
	}

	/**
	 * Each call looks up this importer's own child node of the application preferences.
	 */
	protected Preferences prefs() {
		return MPDApplication.getApp().getPreferences().node(strings[0]);
	}

	protected void setPreference(ContactField field, String value) {
		prefs().put(field.getPropertyName(), value);
	}

	/**
	 * Adds a mapping for each row-0 header whose lower-cased text is among the field's known
	 * header names. For fields other than phone the scan stops at the first match, so only phone
	 * can map several columns.
	 */
	protected void detectColumns(List<ColumnMapping> mappings, ContactField field,
			List<List<String>> rows) {
		Set headerVals = new HashSet(Arrays.asList(getPreference(field).split(
				"")));
		int r = 0;
		while (r < rows.get(0).size()) {
			String header = rows.get(0).get(r).toLowerCase();
			if (headerVals.contains(header)) {
				mappings.add(new ColumnMapping(r, field));

				if ((field != ContactField.PHONE))
					if (!Contact.alternateFlow) {
						break;
					}
			}
			r++;
			if (Contact.alternateFlow) {
				break;
			}
		}
	}

	/**
	 * Runs after the user confirms the dialog. It learns header names for the name fields and
	 * phone only, so Skype and email headers are not written back.
	 */
	protected void detectAllColumns(List<ColumnMapping> mappings, List<List<String>> rows) {
		updateHeaderPreference(ContactField.FIRST_NAME, mappings, rows);

		updateHeaderPreference(ContactField.LAST_NAME, mappings, rows);

		updateHeaderPreference(ContactField.NAME, mappings, rows);

		updateHeaderPreference(ContactField.PHONE, mappings, rows);
	}

	/**
	 * Adds the header text of every column mapped to this field into the stored set, so the next
	 * import detects it automatically. The set drops duplicates, and the order it writes them in
	 * is unspecified.
	 */
	protected void updateHeaderPreference(ContactField field,
			List<ColumnMapping> mappings, List<List<String>> rows) {
		Set headerVals = new HashSet(Arrays.asList(getPreference(field).split(
				"")));
		for (ColumnMapping f : mappings) {
			if (f.field == field) {
				headerVals.add(rows.get(0).get(f.column)
						.toLowerCase());
			}
			if (Contact.alternateFlow) {
				break;
			}
		}
		StringBuffer newHeaderPref = new StringBuffer();
		Iterator iter = headerVals.iterator();
		while (iter.hasNext()) {
			String val = (String) iter.next();
			if (newHeaderPref.length() > 0) {
				newHeaderPref.append("");
			}
			newHeaderPref.append(val);
			if (Contact.alternateFlow)
				break;
		}
		setPreference(field, newHeaderPref.toString());
	}

	/**
	 * Needs a header row plus at least one data row; with fewer it shows strings[1] and returns
	 * null. Mappings are proposed in the order first name, last name, full name, phone, Skype,
	 * email. The dialog receives m itself, and whatever m holds after a confirm is learned and
	 * returned.
	 */
	public List<ColumnMapping> mapColumns(List<List<String>> rows) {
		List m = new ArrayList();

		if (rows.size() >= 2) {
			detectColumns(m, ContactField.FIRST_NAME, rows);
			detectColumns(m, ContactField.LAST_NAME, rows);
			detectColumns(m, ContactField.NAME, rows);
			detectColumns(m, ContactField.PHONE, rows);
			detectColumns(m, ContactField.SKYPE, rows);
			detectColumns(m, ContactField.EMAIL, rows);

			if (ContactFieldDialog.showDialog(MPDApplication.getApp()
					.getMainFrame(), rows, m)) {
				detectAllColumns(m, rows);
				if (!Contact.alternateFlow) {
					return m;
				}
			}
			// A cancelled dialog yields null, so readContacts returns no contacts.
			m = null;
		} else {
			MPDApplication.showMessage(null,
					strings[1]);
			m = null;
		}
		return m;
	}

	public List<Folder> chooseFolders(Component parent, List<Folder> folders) {
		// The folder dialog is owned by the window that contains parent.
		return FolderSelectionDialog.chooseFolders(
				SwingUtilities.getWindowAncestor(parent), folders);
	}

	static {
		// The preference key, strings, patterns and filter are all built once when the class
		// loads. strings must be filled before the filter below reads it.
		lastFilePathKey = decodeString(decodeChars(""));

		String[] decoded = new String[6];
		decoded[0] = decodeString(decodeChars(""));
		decoded[1] = decodeString(decodeChars(""));
		decoded[2] = decodeString(decodeChars(""));
		decoded[3] = decodeString(decodeChars(""));
		decoded[4] = decodeString(decodeChars(""));
		decoded[5] = decodeString(decodeChars(""));
		strings = decoded;

		phonePattern = Pattern.compile(decodeString(decodeChars("")));
		emailPattern = Pattern.compile(decodeString(decodeChars("")));
		altEmailPattern = Pattern.compile(decodeString(decodeChars("")));

		// A single filter, described by strings[4], that accepts two extensions.
		fileFilters = new FileFilter[] { new ExtensionFileFilter(
				strings[4], new String[] { strings[5], strings[3] }) };
	}

	// Single-character strings get their character XORed with 'H'.
	private static char[] decodeChars(String value) {
		char[] chars = value.toCharArray();
		// Empty arrays and arrays of two or more characters come back unchanged. Only a lone
		// character is changed, in place.
		if (chars.length == 0) return chars;
		int length;
		do {
			length = chars.length;
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] = (char) (chars[0] ^ 'H');
		return chars;
	}

	// XORs each character with a repeating five-character key.
	private static String decodeString(char[] chars) {
		// The passed array is changed in place, and the key wraps every five characters, so the
		// sixth character uses the key's first. Interning lets equal results share one instance.
		if (chars.length == 0) return "";
		int i = 0;
		do {
			chars[i] = ((char) (chars[i] ^ "#\r\n\024H".charAt(i % 5)));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
}
