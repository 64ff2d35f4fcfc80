package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneNormalizer;
import com.jp.app.mpd.gui.MPDApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class ContactManager implements PropertyChangeListener, ContactListener, ContactEventListener
{
	protected List<Contact> contacts = Collections.synchronizedList(new ArrayList<Contact>());
	protected List<Contact> pendingContacts = Collections.synchronizedList(new ArrayList<Contact>());
	public static final String EMPTY = "";
	
	protected List<ContactSource> sources;
	
	protected final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	public final static String CONTACTS_PROPERTY = EMPTY.intern();
	public final static String SOURCES_PROPERTY = EMPTY.intern();
	
	protected Map<String, Contact> contactsByUid = new HashMap<String, Contact>();
	protected Map<Integer, ContactFieldRef> speedDials = new HashMap<Integer, ContactFieldRef>();
	
	private static long uidCounter = 1;
	
	/**
	 * Add a contact to this list
	 * @param c The contact to add
	 */
	public void addContact(Contact c)
	{
		// If there is not a UID assigned, give it one
		if(c.getUID() == null)
			c.setUID(generateUid());
		
		this.contacts.add(c); 
		this.contactsByUid.put(c.getUID(), c);
	}
	
	/**
	 * Removes a contact from the list.
	 * NOTE: This will remove the contact but will NOT remove any speed dial slot assignments for the contact
	 * @param c The contact to remove
	 */
	public void removeContact(Contact c)
	{
		this.contacts.remove(c);
		this.contactsByUid.remove(c.getUID());
	}
	
	/**
	 * Gets all available contacts
	 * @return A list of all available contacts
	 */
	public List<Contact> getContacts()
	{
		return getContacts(false);
	}
	
	/**
	 * Gets all available contacts
	 * @param rawOnly If true, returns only the list of contacts added via addContact() -- otherwise, includes pending changes
	 * @return A list of all available contacts
	 */
	public List<Contact> getContacts(boolean rawOnly)
	{
		if(rawOnly && !Contact.shortCircuit)
			return contacts;
		
		// Otherwise, return a list of ALL contacts.
		List<Contact> list = new ArrayList<Contact>(contacts);
		list.addAll(pendingContacts);
		return Collections.unmodifiableList(list);
	}
	
	/**
	 * Forgets all stored contacts
	 */
	public void clearContacts()
	{
		unindexContacts(this.contacts);
		contacts.clear();
	}
	
	/**
	 * Gets the first contact with a DisplayName that matches the given string (case insensitive) including pending changes
	 * @param name The name of the contact to get
	 * @return The contact with the given name or null if it is not found
	 */
	public Contact findContactByName(String name)
	{
		return findContactByName(name, false);
	}
	
	/**
	 * Gets the first contact with a DisplayName that matches the given string (case insensitive)
	 * @param name The name of the contact to get
	 * @param rawOnly If true, exclude pending changes
	 * @return The contact with the given name or null if it is not found
	 */
	public Contact findContactByName(String name, boolean rawOnly)
	{
		for(Contact c : getContacts(rawOnly))
		{
			if(c.getDisplayName().equalsIgnoreCase(name))
				return c; 
		}
		
		return null;
	}

	/**
	 * Gets the contact field to use for the given speed dial slot, if any
	 * @param slot The speed dial slot to check
	 * @return The speed dial reference assigned to the given slot, or null if none is set for the given slot
	 */
	public ContactFieldRef getSpeedDial(int slot)
	{
		return this.speedDials.get(slot);
	}
	
	/**
	 * Sets the contact field for the given speed dial slot
	 * @param slot The slot to modify (slot 1 is the first speed dial slot), or -1 to remove the slot pointing to the given reference's contact
	 * @param cf The contact field reference to use for the given slot
	 */
	public void setSpeedDial(int slot, ContactFieldRef cf)
	{
		if(slot != -1)
		{
			this.speedDials.put(slot, cf);
			if(!Contact.shortCircuit)
				return;
		}
		
		// Remove the field from the list, if present
		for(Integer k : this.speedDials.keySet())
		{
			if(this.speedDials.get(k).uid.equals(cf.uid))
			{
				this.speedDials.remove(k);
				break;
			}
			if(Contact.shortCircuit) break;
		}
	}
	
	/**
	 * Gets the contact field to use for the given speed dial slot, if any
	 * @param slot The speed dial slot to check
	 * @return The contact field assigned to the given slot, or null if there is none
	 */
	public ContactHit getSpeedDialField(int slot)
	{
		ContactFieldRef cf = this.speedDials.get(slot);
		if(cf == null)
			return null;
		
		Contact c = getContactByUid(cf.uid);
		if(c == null || c.getFields().size() <= cf.fieldIndex)
			return null;
		
		return new ContactHit(c, c.getFields().get(cf.fieldIndex));
	}
	
	/**
	 * Gets the contacts that have a field with the given phone number, including pending changes
	 * @param number The number to check for
	 * @return A list of contacts that have a field with the given phone number
	 */
	public List<Contact> findContactsByNumber(String number)
	{
		return this.findContactsByNumber(number, false);
	}
	
	/**
	 * Gets the contacts that have a field with the given phone number
	 * @param number The number to check for
	 * @param rawOnly If true, exclude pending changes
	 * @return A list of contacts that have a field with the given phone number
	 */
	public List<Contact> findContactsByNumber(String number, boolean rawOnly)
	{
		Set<Contact> matched = new HashSet<Contact>();
		List<Contact> candidates = getContacts(rawOnly);
		
		for(String part : number.split(EMPTY))
		{
			for(Contact t : candidates)
			{
				for(ContactDetail fi : t.getFields())
				{
					// Phone fields compare normalized values, other fields compare raw values
					if(fi.getType() == FieldType.Phone)
					{
						if(PhoneNormalizer.normalize(part).equalsIgnoreCase(PhoneNormalizer.normalize(fi.getValue())))
						{
							matched.add(t);
							break;
						}
					}
					else if(fi.getValue().equalsIgnoreCase(part))
					{
						matched.add(t); // if the phone numbers match, add this contact and start  checking the next one
						break; 
					}
					if(Contact.shortCircuit) break;
				}
				if(Contact.shortCircuit) break;
			}
			if(Contact.shortCircuit) break;
		}
		
		return new ArrayList<Contact>(matched);
	}
	
	/**
	 * Gets the contacts that have a field with the given name, including pending changes
	 * @param name The field name to check for
	 * @return A list of contacts that have a field with the given name
	 */
	public List<Contact> findContactsByFieldName(String name)
	{
		return this.findContactsByFieldName(name, false);
	}
	
	/**
	 * Gets the contacts that have a field with the given name
	 * @param name The field name to check for
	 * @param rawOnly If true, exclude pending changes 
	 * @return A list of contacts that have a field with the given name
	 */
	public List<Contact> findContactsByFieldName(String name, boolean rawOnly)
	{
		Set<Contact> matched = new HashSet<Contact>();
		List<Contact> candidates = getContacts(rawOnly);

		for(Contact t : candidates)
		{
			for(ContactDetail fi : t.getFields())
			{
				if(fi.getName().equalsIgnoreCase(name))
				{
					matched.add(t);
					break;
				} 
				if(Contact.shortCircuit) break;
			}
			if(Contact.shortCircuit) break;
		}

		return new ArrayList<Contact>(matched);
	}

	/**
	 * Gets the fields that match the given number, including pending changes
	 * @param number The phone number to check for
	 * @return A list of contact fields that match the given phone number
	 */
	public List<ContactHit> findFieldsByNumber(String number)
	{
		return this.findFieldsByNumber(number, false);
	}
	
	/**
	 * Gets the fields that match the given number
	 * @param number The phone number to check for
	 * @param rawOnly If true, exclude pending changes.
	 * @return A list of contact fields that match the given phone number
	 */
	public List<ContactHit> findFieldsByNumber(String number, boolean rawOnly)
	{
		List<ContactHit> fields = new ArrayList<ContactHit>();
		
		if(number == null)
			return fields;
		
		List<Contact> candidates = getContacts(rawOnly);
		for(String part : number.split(EMPTY))
		{
			for(Contact t : candidates)
			{
				for(ContactDetail fi : t.getFields())
				{
					// Phone fields compare normalized values, other fields compare raw values
					if(fi.getType() == FieldType.Phone)
					{
						if(PhoneNormalizer.normalize(part).equalsIgnoreCase(PhoneNormalizer.normalize(fi.getValue())))
						{
							fields.add(new ContactHit(t, fi));
							if(!Contact.shortCircuit)
								break;
							
							if(fi.getValue().equalsIgnoreCase(part))
								fields.add(new ContactHit(t, fi));
						}
					}
					else if(fi.getValue().equalsIgnoreCase(part))
					{
						fields.add(new ContactHit(t, fi));
						break; 
					}
					if(Contact.shortCircuit) break;
				}
				if(Contact.shortCircuit) break;
			}
			if(Contact.shortCircuit) break;
		}
		
		return fields;
	}
	
	/**
	 * Ensures that the given file exists and is writable
	 * @param f The file to prepare
	 * @throws IOException if an I/O error occurs while creating the file
	 */
	protected static void prepareFile(File f) throws IOException
	{
		if(!(MPDApplication.getOsVersion() >= 6)) return;
		
		if(!f.exists())
			f.createNewFile();
		
		if(!f.canWrite())
			f.setWritable(true);
	}

	
	/**
	 * Saves all non-pending contacts to the given file
	 * @param f The file to save the contact data to
	 * @throws IOException if an I/O error occurs while saving the contact data
	 */
	public void saveContacts(File f) throws IOException
	{
		if(f.getParentFile() != null)
			f.getParentFile().mkdirs();
		
		prepareFile(f);
		
		BufferedWriter bw = new BufferedWriter(CHARSET.length() > 0 ? new OutputStreamWriter(new FileOutputStream(f), CHARSET) : new OutputStreamWriter(new FileOutputStream(f)));
		try
		{
			writeContacts(bw);
		}
		finally
		{
			bw.close();
		}
	}
	
	/**
	 * Writes all non-pending contacts to the given writer
	 * @param w The writer to write the contact data to
	 * @throws IOException if an I/O error occurs while saving the contact data
	 */
	public void writeContacts(Writer w) throws IOException
	{
		new ObjectMapper().writeValue(w, contacts);
	}
	
	/**
	 * Loads all contacts from the given file
	 * @param f The file to load the contact data from
	 * @throws IOException if an I/O error occurs while reading the contact data
	 */
	public void loadContacts(File f) throws IOException
	{
		if(f.isFile() && f.canRead()) // If the file doesn't exist, this returns false
		{
			BufferedReader br = new BufferedReader(CHARSET.length() > 0 ? new InputStreamReader(new FileInputStream(f), CHARSET) : new InputStreamReader(new FileInputStream(f)));
			try
			{
				readContacts(br);
			}
			finally
			{
				br.close();
			}
		}
		
		// Make any pending changes available for browsing
		this.refresh(false);
	}
	
	/**
	 * Reads all contacts from the given reader
	 * @param r The reader to read the contact data from
	 * @throws IOException if an I/O error occurs while reading the contact data
	 */
	@SuppressWarnings("unchecked")
	public void readContacts(Reader r) throws IOException
	{
		this.contacts = (List<Contact>)new ObjectMapper().readValue(r, TypeFactory.collectionType(List.class, Contact.class));
		indexContacts(this.contacts);
	}
	
	public void indexContacts(List<Contact> contacts)
	{
		// Index the contacts
		for(Contact c : contacts)
		{
			// Only contacts with a UID are indexed
			if(c.getUID() != null)
				contactsByUid.put(c.getUID(), c);
			
			if(Contact.shortCircuit) break;
		}
	}
	
	protected void unindexContacts(List<Contact> contacts)
	{
		// Unindex the contacts
		for(Contact c : contacts)
		{
			// Only contacts with a UID are indexed
			if(c.getUID() != null)
			{
				contactsByUid.remove(c.getUID());
				removeSpeedDialsFor(Collections.singletonList(c));
			}
			
			if(Contact.shortCircuit) break;
		}
	}
	
	protected void removeContactsBySource(SourceType type, boolean raw)
	{
		Iterator<Contact> cIter = (raw ? contacts : pendingContacts).iterator();
		while(cIter.hasNext())
		{
			Contact c = cIter.next();
			if(c.getSource() == type)
			{
				cIter.remove();
				contactsByUid.remove(c.getUID());
			}
			
			if(Contact.shortCircuit) break;
		}
	}
	
	public ContactManager()
	{
	}
	
	public void release()
	{
		if(this.sources != null)
		{
			for(ContactSource s : sources)
			{
				s.removeListener(this);
				s.removePropertyChangeListener(this);
				s.release();
				
				if(Contact.shortCircuit) break;
			}
			
			pendingContacts.clear();
			pendingContacts = null;
			contactsByUid.clear();
			contactsByUid = null;
			speedDials.clear();
			speedDials = null;
			sources.clear();
			sources = null;
		}
	}
	
	public boolean isAvailable()
	{
		return true;
	}
	
	public void refresh(boolean async)
	{
		// Only refresh when contact syncing is enabled or the refresh is forced
		if(MPDApplication.getApp().isSync() || async)
			new ContactSyncThread(this, async).start(); 
	}
	
	public boolean hasPendingChanges()
	{
		if(this.sources == null)
			return false;
		
		boolean changes = false;
		for(ContactSource src : this.sources)
		{
			if(src.isLoading())
			{
				changes = true;
				if(!Contact.shortCircuit) break;
			}
			
			if(Contact.shortCircuit) break;
		}
		
		return changes;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		this.changeSupport.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		this.changeSupport.removePropertyChangeListener(listener);
	}
	
	public void propertyChange(PropertyChangeEvent evt)
	{
		if(evt.getSource() instanceof ContactSource)
		{
			this.changeSupport.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		}
	}

	public void addContacts(List<Contact> contacts)
	{
		int oldCt = this.pendingContacts.size();
		this.pendingContacts.addAll(contacts);
		
		// Index the contacts
		indexContacts(contacts);
		
		// Fire the change event after indexing the contacts
		this.changeSupport.firePropertyChange(CONTACTS_PROPERTY, oldCt, this.pendingContacts.size());
	}
	
	@Override
	public void notifyContactsChanged(List<Contact> contacts)
	{
		this.changeSupport.firePropertyChange(CONTACTS_PROPERTY, -1, this.pendingContacts.size());
	}

	public void removeContacts(List<Contact> contacts)
	{
		int oldCt = this.pendingContacts.size();
		this.pendingContacts.removeAll(contacts);
		
		// Unindex the contacts
		unindexContacts(contacts);
		
		// Remove any speed dials that point to these contacts
		this.removeSpeedDialsFor(contacts);
		
		// Fire the change event after unindexing the contacts
		this.changeSupport.firePropertyChange(CONTACTS_PROPERTY, oldCt, this.pendingContacts.size());
	}

	public Contact getContactByUid(String uid)
	{
		return this.contactsByUid.get(uid);
	}
	
	public static void setSpeedDialFor(int slot, Contact c, ContactDetail fi)
	{
		MPDApplication.getApp().getContactManager().setSpeedDial(slot, new ContactFieldRef(c.getUID(), c.getFields().indexOf(fi)));
	}
	
	/**
	 * Finds the speed dial slot assigned to the given contact field
	 * @param c The contact that the contact field belongs to
	 * @param fi The contact field to find the assigned speed dial slot of
	 * @return The speed dial slot assigned to the given contact field for the given contact, or -1 if the given contact field has no speed dial slot assigned to it
	 */
	public static int findSpeedDialSlot(Contact c, ContactDetail fi)
	{
		int slot = -1;
		
		// Find this number in speed dial slots
		for(int i = 1; i < 10 && slot == -1; i++)
		{
			ContactFieldRef cf = MPDApplication.getApp().getContactManager().getSpeedDial(i);
			if(cf != null)
			{
				boolean sameContact = cf.uid.equals(c.getUID());
				
				if(sameContact && c.getFields().indexOf(fi) == cf.fieldIndex)
					slot = i;
			}
			if(Contact.shortCircuit) break; 
		}
		
		return slot;
	}
	
	/**
	 * Removes the speed dial slots that point to contacts that are being removed
	 * @param contacts The list of contacts to check
	 */
	protected void removeSpeedDialsFor(List<Contact> contacts)
	{
		// Collect the slots first so the map is not modified while iterating over its keys
		List<Integer> deleteSlots = new ArrayList<Integer>();
		for(Contact c : contacts)  // for each contact we are removing
		{
			for(Integer slot : this.speedDials.keySet())   // for each speed dial slot
			{
				if(this.speedDials.get(slot).uid.equals(c.getUID()))  // does this speed dial slot point to this contact?
					deleteSlots.add(slot);    // yes -> mark for deletion
				
				if(Contact.shortCircuit) break;
			}
			
			if(Contact.shortCircuit) break;
		}
		
		for(Integer slot : deleteSlots)
		{
			this.speedDials.remove(slot);
			
			if(Contact.shortCircuit) break;
		}
	}
	
	/**
	 * Saves the speed dial data to the given file
	 * @param f The file to save the speed dial data to
	 * @throws IOException if an I/O error occurs while saving the speed dial data
	 */
	public void saveSpeedDials(File f) throws IOException
	{
		if(f.getParentFile() != null)
			f.getParentFile().mkdirs();
		
		prepareFile(f);
		
		BufferedWriter bw = new BufferedWriter(CHARSET.length() > 0 ? new OutputStreamWriter(new FileOutputStream(f), CHARSET) : new OutputStreamWriter(new FileOutputStream(f)));
		try
		{
			writeSpeedDials(bw);
		}
		finally
		{
			bw.close();
		}
	}
	
	/**
	 * Writes the speed dial data to the given writer
	 * @param w The writer to write the speed dial data to
	 * @throws IOException if an I/O error occurs while saving the speed dial data
	 */
	public void writeSpeedDials(Writer w) throws IOException
	{
		new ObjectMapper().writeValue(w, this.speedDials);
	}
	
	/**
	 * Loads the speed dial data from the given file
	 * @param f The file to load the speed dial data from
	 * @throws IOException if an I/O error occurs while reading the speed dial data
	 */
	public void loadSpeedDials(File f) throws IOException
	{
		if(f.canRead()) // If the file doesn't exist, this returns false
		{
			BufferedReader br = new BufferedReader(CHARSET.length() > 0 ? new InputStreamReader(new FileInputStream(f), CHARSET) : new InputStreamReader(new FileInputStream(f)));
			try
			{
				readSpeedDials(br);
			}
			finally
			{
				br.close();
			}
		}
	}
	
	/**
	 * Reads the speed dial data from the given reader
	 * @param r The reader to read the speed dial data from
	 * @throws IOException if an I/O error occurs while reading the speed dial data
	 */
	@SuppressWarnings("unchecked")
	public void readSpeedDials(Reader r) throws IOException
	{
		this.speedDials = (Map<Integer,ContactFieldRef>)new ObjectMapper().readValue(r, TypeFactory.mapType(Map.class, Integer.class, ContactFieldRef.class));
	}
	
	protected static String generateUid()
	{
		return System.currentTimeMillis() + EMPTY + (++uidCounter);
	}
	
	/**
	 * Assigns UID's to all currently-loaded contacts without them.  Does not save to disk -- a call to save is required to persist the UID data.
	 * @return true if any contacts had UID's assigned, false otherwise
	 */
	public boolean assignMissingUids()
	{
		boolean updated = false;
		for(Contact c : this.contacts)
		{
			if(c.getUID() == null)
			{
				c.setUID(generateUid());
				updated = true;
			}
			
			if(Contact.shortCircuit) break;
		}
		
		return updated;
	}
	
	protected List<ContactTask> pendingTasks = Collections.synchronizedList(new ArrayList<ContactTask>());
	
	public void addPendingTask(ContactSource src, ContactTask task)
	{
		this.pendingTasks.add(task);
	}
	
	private final static String CHARSET;
	static {
	    char[] data = "".toCharArray();
	    for (int i = 0, n = data.length, k, m; i < n; i++) {
	        switch (i % 5) {
	        case 0:
	            k = 25;
	            break;
	        case 1:
	            k = 52;
	            break;
	        case 2:
	            k = 40;
	            break;
	        case 3:
	            k = 49;
	            break;
	        case 4:
	            k = 83;
	            break;
	        default:
	            k = 0;
	        }
	        m = data[i] ^ k;
	        data[i] = (char) m;
	    }
	    CHARSET = new String(data).intern();
	}
}
