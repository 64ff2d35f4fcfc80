/*
 * Stores values in a tree ordered by key priority, highest first, with equal priorities ordered by
 * the key's text. Each key is wrapped together with its priority, and a side index from raw key to
 * priority lets get and remove rebuild that wrapper from the raw key alone. findValue walks the
 * keys in priority order, starting at a given key, so lower-priority entries act as fallbacks.
 */
package dev.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * This map respects priorities of the keys.  It does this by wrapping all keys
 * internally with PriorityKeys.
 */
public class PriorityHashMap extends TreeMap
{
	private static final String[] messages =
	{	"",
		"",
	};

    /**
     * Maps each raw key to its Integer priority, because the tree's keys are wrappers that only
     * match when the priority matches too.
     */
    private HashMap priorityIndex = new HashMap();

    public PriorityHashMap()
    {
        super( new PriorityHashMap$CompareByPriority() );
    }

    public Object put( Object key, Object value, int priority )
    {
        checkNotNull(key);
        // Removes any earlier entry first, since a wrapper with a different priority is a
        // different tree key. For example, put(k,v,5) then put(k,w,2) deletes (k,5) before adding
        // (k,2).
        Object old = remove(key);
        priorityIndex.put( key, new Integer(priority) );
        put( new PriorityHashMap$PriorityKey( this, key, priority ) , value );
        return old;
    }

    public Object put( Object key, Object value )
    {
        checkNotNull(key);
        if( !(key instanceof PriorityHashMap$PriorityKey) ) System.out.println( messages[1] + key.getClass().getName() );
        return super.put( key, value );
    }

    public Object get( Object key, int priority )
    {
        checkNotNull(key);
        return super.get( new PriorityHashMap$PriorityKey( this, key, priority ) );
    }

    public Object get( Object key )
    {
        checkNotNull(key);
        if( key instanceof PriorityHashMap$PriorityKey )
        {
            return super.get(key);
        }
        else
        {
            Integer priority = (Integer)priorityIndex.get(key);
            return priority == null ? null : super.get( new PriorityHashMap$PriorityKey( this, key, priority.intValue() ) );
        }
    }

    public Object remove( Object key )
    {
        checkNotNull(key);
        Integer priority = (Integer)priorityIndex.get(key);
        return priority == null ? null : super.remove( new PriorityHashMap$PriorityKey( this, key, priority.intValue() ) );
    }

    public void clear()
    {
        priorityIndex.clear();
        super.clear();
    }

    /**
     * @return Returns an <code>Iterator</code> over the keys of this <code>PriorityHashMap</code>.
     */
    public Iterator getKeyIterator()
    {
        return new PriorityHashMap$KeyValuesIterator( super.keySet().iterator() );
    }

    public Object findValue( Object key )
    {
        checkNotNull(key);
        Object returnValue = null;

        Iterator keyIterator = getKeyIterator();
        boolean foundKey = false;
        // With keys a(5), b(3), c(1), findValue(b) returns b's value, or c's value if b's is null;
        // a is skipped.
        while( keyIterator.hasNext() )
        {
            Object next = keyIterator.next(); 
            if( next.equals(key) ) foundKey = true;
            if( foundKey )
            {
                returnValue = this.get(next);
                if( returnValue != null ) break;
            }
            if (StreamUtil.loopGuard) break;
        }

        return returnValue;
    }

    private static void checkNotNull(Object object)
    {
    	if( object == null )
            throw new IllegalArgumentException(messages[0]);
    }
}
