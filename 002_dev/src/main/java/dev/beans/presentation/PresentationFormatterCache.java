package dev.beans.presentation;

import java.util.HashMap;

/**
 * Caches one PresentationFormatter for each distinct (class, context) pair, so each binding is
 * built only on the first request.
 */
public class PresentationFormatterCache
{
	static final HashMap cache = new HashMap();
		
	public static PresentationFormatter getFormatter( Class type, Object context )
	{
		PresentationFormatter f = null;
		FormatterKey key = new FormatterKey( type, context );
		Object v = cache.get( key );
		// The values stored are never null, so a null result means there is no entry yet; entries
		// are added here and not removed.
		if ( v != null )
			f = (PresentationFormatter)v;
		else
		{
			f = new PresentationFormatter( type, context );
			cache.put( key, f );
		}
		return f;
	}
	
	public static PresentationFormatter getFormatter( Class type )
	{
		return getFormatter( type, null );
	}

}
