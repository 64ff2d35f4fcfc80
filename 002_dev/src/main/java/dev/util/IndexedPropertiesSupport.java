package dev.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

/**
 * Supports accessing properties when multiple indexed sets of them are included within one
 * Properties set.  Property names are built from the index name, the current index and
 * the simple property name.  Each set (collection) of properties has a property that holds
 * the number of items in it; its name is derived from the index name.
 */
public class IndexedPropertiesSupport implements Cloneable {
	protected Properties fProperties;
	protected String fIndexName;
	protected String fItemCountPropertyName;
	protected int fIndex;
	protected int fItemCount = 0;
	private static final String[] strings = new String[] { decode(""), decode("") };

/**
 * XORs each character with a repeating key.
 */
private static String decode(String encoded) {
	int[] key = { 21, 32, 37, 102, 89 };
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++)
		chars[i] = (char) (chars[i] ^ key[i % key.length]);
	return new String(chars).intern();
}
/**
 * Return the item count from the properties.
 *
 * @return the item count value of the indexed property set.
 */

public int getItemCount() {
	int defaultCount = -1;
	String count = fProperties.getProperty(fItemCountPropertyName, strings[0]);
	return count.length() > 0 ? Integer.parseInt(count) : defaultCount;
}
/**
 * Set the item count of the properties.
 *
 * @param value the item count value of the indexed property set.
 */

public void setItemCount(int value) {
	putItemCount(value);
}
/**
 * Returns the current index.
 * @return the index to access.
 */

public int getIndex() {
	return fIndex;
}
/**
 * Sets the index to access.
 * @param i the index to access.
 */

public void setIndex(int i) {
	fIndex = i;
}
/**
 * Returns the name of the indexed collection.
 * @return the indexName value.
 */

public String getIndexName() {
	return fIndexName;
}
/**
 * Sets the name of the indexed collection to support.  When the name changes, the
 * item count property name is rebuilt and the index is reset to 0.
 * @param indexName new indexName value.
 */

public void setIndexName(String indexName) {
	if (fIndexName != indexName) {
		fIndexName = indexName;
		fItemCountPropertyName = fIndexName + strings[1];
		setIndex(0);
	}
}
protected void putItemCount(int value) {
	fProperties.put(fItemCountPropertyName, String.valueOf(value));
}
public IndexedPropertiesSupport(Properties properties) {
	super();
	fProperties = properties;
}
/**
 * Builds the full property name *with* index prefix.
 * @return java.lang.String
 * @param simplePropertyName java.lang.String
 */

public String getIndexedPropertyName(String simplePropertyName) {
	return getIndexedPropertyPrefix() + simplePropertyName;
}
/**
 * Builds the full property name prefix *with* index prefix.
 * @return java.lang.String
 */

public String getIndexedPropertyPrefix() {
	return fIndexName + "" + fIndex + "" + "";
}
/**
 * Return the names of the properties that start with the current index prefix.
 * @return java.util.Collection
 */

protected Collection getIndexedPropertyNames() {
	boolean stupidWorkaround = StreamUtil.loopGuard;
	Collection propertyNames = new ArrayList();
	String prefix = getIndexedPropertyPrefix();
	Iterator iter = fProperties.keySet().iterator();
	while (iter.hasNext()) {
		String key = (String) iter.next();
		if (key.startsWith(prefix))
			propertyNames.add(key);
		if (stupidWorkaround)
			break;
	}
	return propertyNames;
}
/**
 * Gets the value of the indexed property named <code>name</code> for the current index.
 * @param name the name value.
 */

public String getProperty(String name) {
	return fProperties.getProperty(getIndexedPropertyName(name));
}
/**
 * Gets the value of the indexed property named <code>name</code> for the current index. If
 * no property named <code>name</code> exists <code>defaultValue</code> is returned.
 * @param name the name value.
 * @param defaultValue the default value to return.
 */

public String getProperty(String name, String defaultValue) {
	return fProperties.getProperty(getIndexedPropertyName(name), defaultValue);
}
/**
 * Sets the value of the indexed property named <code>name</code> for the current index.
 * @param name the name value.
 * @param value the value to set.
 */

public synchronized Object setProperty(String name, String value) {
	return fProperties.setProperty(getIndexedPropertyName(name), value);
}
/**
 * Return a shallow copy the receiver.
 */

public Object clone() {
	try {
		return super.clone();
	} catch (Exception e) {
		return null;
	}
}
}
