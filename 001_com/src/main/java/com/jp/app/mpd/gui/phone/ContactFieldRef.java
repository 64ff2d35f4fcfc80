/*
 * Mutable pair naming one contact field by contact UID and field index.
 */
package com.jp.app.mpd.gui.phone;

public class ContactFieldRef
{
	public String uid;
	public int fieldIndex;
	
	public ContactFieldRef(){}
	
	public ContactFieldRef(String uid, int fi)
	{
		this.uid = uid;
		this.fieldIndex = fi;
	}
}
