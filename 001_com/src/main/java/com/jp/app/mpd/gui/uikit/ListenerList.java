/*
 * Keeps a copy-on-write list of value listeners and delivers a value and its source to each one.
 * addListener and removeListener are synchronized and each publishes a cloned list instead of
 * editing the current one, so notifyListeners can iterate without a lock. A change made during
 * delivery therefore only affects later notifications. The static initializer builds three string
 * keys by XOR-ing their characters with a key that cycles every five positions.
 */
package com.jp.app.mpd.gui.uikit;

import java.util.ArrayList;

public class ListenerList<T> {
	public static final String valueKey;
	public static final String nameKey;
	public static final String typeKey;
	
	/**
	 * Null until the first addListener, and replaced whole on each change rather than modified.
	 * Marked transient, so it is not written by serialization.
	 */
	protected transient ArrayList<ValueListener> listeners;
	
	/**
	 * Does nothing if the list was never created or does not hold the listener; otherwise it
	 * publishes a clone without that listener.
	 */
	public synchronized void removeListener(ValueListener<T> listener) {
		if(listeners != null) {
			if(listeners.contains(listener)) 
			{
				@SuppressWarnings("unchecked")
				ArrayList<ValueListener> local = 
					(ArrayList<ValueListener>)listeners.clone();
				
				local.remove(listener);
				listeners = local; 
			}
		}
	}
	
	/**
	 * Duplicates are ignored: the clone is published only when the listener is new, so adding the
	 * same listener twice keeps a single entry.
	 */
	public synchronized void addListener(ValueListener<T> listener) {
		@SuppressWarnings("unchecked")
		ArrayList<ValueListener> local = 
			(listeners == null ? new ArrayList<ValueListener>(2) : 
				(ArrayList<ValueListener>)listeners.clone());

		if(!local.contains(listener)) {
			local.add(listener);
			listeners = local;
		}
	}
	
	/**
	 * Not synchronized: it reads the current list reference once and iterates that snapshot,
	 * passing this ListenerList as the first argument to each listener.
	 */
	public void notifyListeners(T value, Object source) {
		if(listeners != null) {
			for(ValueListener<T> l : listeners) {
				l.valueChanged(this, source, value);
			}
		}
	}
	
	static {
    	// Each character is XORed with a key chosen by its index modulo 5, and index 4 falls to
    	// the default branch; the same scheme is repeated for all three keys.
    	String obfuscated = "";
    	
    	char nameChars[] = obfuscated.toCharArray();
    	for (int i = 0; i < nameChars.length; i++) {
    		char c;
    		
    		switch(i % 5) {
    		case 0:
    			c = 'E';
    			break;
    			
    		case 1:
    			c = 'e';
    			break;
    			
    		case 2:
    			c = 'h';
    			break;
    			
    		case 3:
    			c = 't';
    			break;
    			
    		default:
    			c = 'E';
    			break;
    		}
    		
    		nameChars[i] = (char)(nameChars[i] ^ c);
    	}

    	// intern returns the pooled instance, so the key is reference-equal to any other interned
    	// string with the same content.
    	nameKey = (new String(nameChars)).intern();
    	
		char valueChars[] = "".toCharArray();
    	for (int i = 0; i < valueChars.length; i++) {
    		char c;
    		
    		switch(i % 5) {
    		case 0:
    			c = 'E';
    			break;
    			
    		case 1:
    			c = 'e';
    			break;
    			
    		case 2:
    			c = 'h';
    			break;
    			
    		case 3:
    			c = 't';
    			break;
    			
    		default:
    			c = 'E';
    			break;
    		}
    		
    		valueChars[i] = (char)(valueChars[i] ^ c);
    	}

    	valueKey = (new String(valueChars)).intern();
    	
    	char typeChars[] = "".toCharArray();
    	for (int i = 0; i < typeChars.length; i++) {
    		char c;
    		
    		switch(i % 5) {
    		case 0:
    			c = 'E';
    			break;
    			
    		case 1:
    			c = 'e';
    			break;
    			
    		case 2:
    			c = 'h';
    			break;
    			
    		case 3:
    			c = 't';
    			break;
    			
    		default:
    			c = 'E';
    			break;
    		}
    		
    		typeChars[i] = (char)(typeChars[i] ^ c);
    	}

		typeKey = (new String(typeChars)).intern();
	}
}
