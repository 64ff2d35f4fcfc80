/*
 * Pairs a contact with one of its fields and copies the contact's display name, UID and source,
 * plus the field's name, into its own fields when built. Those copies are what load and save
 * persist, on top of PhoneEntry's phone and time keys. After the no-argument constructor and load,
 * contact and field stay null and only the copied values are restored.
 */
package com.jp.app.mpd.gui.phone;

import dev.util.IndexedPropertiesSupport;

/**
 * One field of a contact: a search hit that pairs a contact with one of its fields,
 * and the record of the old contacts file, which held one number of a contact per entry.
 */
public class ContactHit extends PhoneEntry {
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String UID_KEY = "uid";
	public static final String SOURCE_KEY = "source";
	public static final String FIELD_KEY = "field";

	protected Contact contact;
	protected ContactDetail field;
	protected int id;
	protected String name;
	protected String uid;
	protected SourceType source;
	protected String fieldName;

	public ContactHit() {
	}

	/**
	 * The field's value becomes the phone, and PhoneEntry stamps the time; contact and field must
	 * both be non-null here.
	 */
	public ContactHit(Contact contact, ContactDetail field) {
		super(field.getValue());
		this.contact = contact;
		this.field = field;
		this.name = contact.getDisplayName();
		this.uid = contact.getUID();
		this.source = contact.getSource();
		this.fieldName = field.getName();
	}

	public Contact getContact() {
		return contact;
	}

	public ContactDetail getField() {
		return field;
	}

	public int getId() {
		return id;
	}

	public String getDisplayName() {
		return name;
	}

	public String getUid() {
		return uid;
	}

	public SourceType getSource() {
		return source;
	}

	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void load(IndexedPropertiesSupport in) {
		super.load(in);
		String s = in.getProperty(ID_KEY);
		// A missing or empty id loads as 0; a non-numeric one throws NumberFormatException.
		id = s != null && s.length() > 0 ? Integer.parseInt(s) : 0;
		name = in.getProperty(NAME_KEY);
		uid = in.getProperty(UID_KEY);
		s = in.getProperty(SOURCE_KEY);
		// An empty or missing source gives null; a name that matches no SourceType constant makes
		// valueOf throw IllegalArgumentException.
		source = s != null && s.length() > 0 ? SourceType.valueOf(s) : null;
		fieldName = in.getProperty(FIELD_KEY);
	}

	@Override
	public void save(IndexedPropertiesSupport out) {
		super.save(out);
		out.setProperty(ID_KEY, String.valueOf(id));
		// Null values are written as empty strings.
		out.setProperty(NAME_KEY, name != null ? name : "");
		out.setProperty(UID_KEY, uid != null ? uid : "");
		out.setProperty(SOURCE_KEY, source != null ? source.name() : "");
		out.setProperty(FIELD_KEY, fieldName != null ? fieldName : "");
	}
}
