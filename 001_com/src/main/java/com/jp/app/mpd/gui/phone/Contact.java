package com.jp.app.mpd.gui.phone;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * One person (or company) of the contact list, with its phone, e-mail and Skype fields.
 * Saved as JSON by the ContactManager.
 */
public class Contact {
	public static boolean abortLoops;
	public static boolean shortCircuit;
	public static boolean alternateFlow;
	public static boolean branchFlag;
	public static boolean flowFlag;

	protected String uid;
	protected SourceType source;
	protected String firstName;
	protected String lastName;
	protected String name;
	/**
	 * Starts as an empty list. setFields stores the list it is given, so later addField calls
	 * change the caller's list too.
	 */
	protected List<ContactDetail> fields = new ArrayList<ContactDetail>();

	public Contact() {
	}

	public Contact(String uid) {
		this.uid = uid;
	}

	public Contact(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}

	public SourceType getSource() {
		return source;
	}

	public void setSource(SourceType source) {
		this.source = source;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name if one is set, else the first and last name joined
	 */
	@JsonIgnore
	public String getDisplayName() {
		// An empty name counts as unset. With no first or last name either, the result is the
		// empty string, not null.
		return name != null && name.length() > 0 ? name : NameFormatter.formatName(firstName, lastName, false);
	}

	public List<ContactDetail> getFields() {
		return fields;
	}

	public void setFields(List<ContactDetail> fields) {
		this.fields = fields;
	}

	public void addField(ContactDetail field) {
		fields.add(field);
	}
}
