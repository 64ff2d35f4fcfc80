package com.jp.app.mpd.gui.uikit;

import java.util.ArrayList;

public class ListenerList<T> {
	public static final String valueKey;
	public static final String nameKey;
	public static final String typeKey;
	
	protected transient ArrayList<ValueListener> listeners;
	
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
	
	public void notifyListeners(T value, Object source) {
		if(listeners != null) {
			for(ValueListener<T> l : listeners) {
				l.valueChanged(this, source, value);
			}
		}
	}
	
	static {
    	String obfuscated = "";
    	
    	char ac[] = obfuscated.toCharArray();
    	for (int i = 0; i < ac.length; i++) {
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
    		
    		ac[i] = (char)(ac[i] ^ c);
    	}

    	nameKey = (new String(ac)).intern();
    	
		char ac2[] = "".toCharArray();
    	for (int k1 = 0; k1 < ac2.length; k1++) {
    		char c2;
    		
    		switch(k1 % 5) {
    		case 0:
    			c2 = 'E';
    			break;
    			
    		case 1:
    			c2 = 'e';
    			break;
    			
    		case 2:
    			c2 = 'h';
    			break;
    			
    		case 3:
    			c2 = 't';
    			break;
    			
    		default:
    			c2 = 'E';
    			break;
    		}
    		
    		ac2[k1] = (char)(ac2[k1] ^ c2);
    	}

    	valueKey = (new String(ac2)).intern();
    	
    	char ac4[] = "".toCharArray();
    	for (int i3 = 0; i3 < ac4.length; i3++) {
    		char c4;
    		
    		switch(i3 % 5) {
    		case 0:
    			c4 = 'E';
    			break;
    			
    		case 1:
    			c4 = 'e';
    			break;
    			
    		case 2:
    			c4 = 'h';
    			break;
    			
    		case 3:
    			c4 = 't';
    			break;
    			
    		default:
    			c4 = 'E';
    			break;
    		}
    		
    		ac4[i3] = (char)(ac4[i3] ^ c4);
    	}

		typeKey = (new String(ac4)).intern();
	}
}
