/*
 * Pairs a zero-based CSV column index with the contact field that column holds.
 */
package com.jp.app.mpd.gui.phone;

public class ColumnMapping {
	int column;
	ContactField field;

	public ColumnMapping(int column, ContactField field) {
		this.column = column;
		this.field = field;
	}

	public ColumnMapping() {
	}
}
