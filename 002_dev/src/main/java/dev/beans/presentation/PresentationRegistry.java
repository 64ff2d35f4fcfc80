/*
 * Process-wide registry of presentation classes per bean type, plus static helpers that parse
 * property keys such as "a.b" and "list[3]" and read map or indexed elements.
 */
package dev.beans.presentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresentationRegistry
{
	protected static PresentationRegistry instance = new PresentationRegistry();
	
	/**
	 * Maps each bean type to its own HashMap of RegistrationKey(name, value) to the registered
	 * class.
	 */
	protected HashMap registrations = new HashMap();
	
	protected static final Object[] EMPTY_ARGS = new Object[ 0 ]; 
	
	public static boolean strictMode = false;
	
	public static PresentationRegistry getInstance()
	{
		return instance;
	}
	
	public BeanPresentation bind( Class type, Object context )
	{
		return bind( type, context, null );
	}
	
	/**
	 * Each call builds and initializes a new ReflectiveBeanPresentation; nothing is reused here.
	 */
	public BeanPresentation bind( Class type, Object context, Object pv )
	{
		ReflectiveBeanPresentation rb = new ReflectiveBeanPresentation( this, type, context, pv );
		rb.initialize();
		return rb;
	}
	
	public void registerType( Class type, String name, Class cls )
	{
		registerValue( type, name, null, cls );
	}
	
	public void registerValue( Class type, String name, Object value, Class cls )
	{
		HashMap h = (HashMap)registrations.get( type );
		if ( h == null )
		{
			h = new HashMap();
			registrations.put( type, h );
		}
		RegistrationKey k = new RegistrationKey( name, value );
		h.put( k, cls );
	}
	
	public void unregisterType( Class type, String name )
	{
		unregisterValue( type, name, null );
	}
	
	public void unregisterValue( Class type, String name, String value )
	{
		HashMap h = (HashMap)registrations.get( type );
		if ( h == null )
			return;
		
		RegistrationKey k = new RegistrationKey( name, value );
		h.remove( k );
		// A type entry is removed once its last registration is gone, so the type is no longer
		// listed.
		if ( h.isEmpty() )
			registrations.remove( type );
	}
		
	/**
	 * Splits at the first '.', or at the first '-' if there is no dot: "address.city" gives
	 * ["address", "city"], "a-b.c" gives ["a-b", "c"], and "name" gives ["name", null].
	 */
	public static String[] splitKey( String s )
	{
		String[] a = new String[] { s, null };
		
		int index = s.indexOf( '.' );
		if ( index == -1 )
			index = s.indexOf( '-' );
		
		if ( index != -1 )
		{
			a[ 0 ] = s.substring( 0, index );
			a[ 1 ] = s.substring( index + 1, s.length() );
		}
		return a;
	}
	
	/**
	 * "items[2]" becomes "items". A key that has '[' but does not end in ']' is returned
	 * unchanged.
	 */
	public static String stripIndex( String key )
	{
		String s = key;
		int i = s.indexOf( "[" );
		if ( i != -1 )
		{
			if ( s.endsWith( "]" ) )
				s = s.substring( 0, i );
		}
		return s;
	}
	
	/**
	 * "items[2]" gives 2. If there are no brackets, or the text inside is not an integer as in
	 * "items[x]", the parse exception is caught and -1 is returned.
	 */
	public static int parseIndex( String key )
	{
		int i = -1;
		
		int bi = key.indexOf( "[" );
		try
		{
			if ( bi != -1 && key.endsWith( "]" ) )
			{
				String num = indexText( key );
				i = Integer.parseInt( num );
			}
		}
		catch ( Exception e )
		{
		}

		return i;
	}
	
	/**
	 * Takes the text from the first '[' to just before the final character, so "m[a][b]" yields
	 * "a][b"; returns null without a bracket pair.
	 */
	public static String indexText( String key )
	{
		String s = null;
		int bi = key.indexOf( "[" );
		if ( bi != -1 && key.endsWith( "]" ) )
			s = key.substring( bi + 1, key.length() - 1 );
		
		return s;
	}
	
	/**
	 * Returns null for anything that is not a Map.
	 */
	public static Object getMapValue( Object o, String key )
	{
		Object v = null;
		if ( o instanceof Map )
			v = ( (Map)o ).get( key );
		return v;
	}
	
	/**
	 * Primitive array elements are boxed into their wrapper types. Object arrays and Lists return
	 * the element itself, and any other object gives null. info must not be null, and an
	 * out-of-range index throws the array or list bounds exception.
	 */
	public static Object getElement( Object info, int index )
	{
		Object value = null;
		
		if ( info.getClass().isArray() )
		{
			Class ct = info.getClass().getComponentType();
			
			if ( ct.isPrimitive() )
			{
				if ( ct == Byte.TYPE )
					value = new Byte( ( (byte[])info )[ index ] );
				else if ( ct == Character.TYPE )
					value = new Character( ( (char[])info )[ index ] );
				else if ( ct == Integer.TYPE )
					value = new Integer( ( (int[])info )[ index ] );
				else if ( ct == Long.TYPE )
					value = new Long( ( (long[])info )[ index ] );
				else if ( ct == Float.TYPE )
					value = new Float( ( (float[])info )[ index ] );
				else if ( ct == Double.TYPE )
					value = new Double( ( (double[])info )[ index ] );
				else if ( ct == Boolean.TYPE )
					value = new Boolean( ( (boolean[])info )[ index ] );
				else if ( ct == Short.TYPE )
					value = new Short( ( (short[])info )[ index ] );
			}
			else
				value = ( (Object[])info )[ index ];
		}
		else if ( info instanceof List )
			value = ( (List)info ).get( index );
		
		return value;
	}
	
}
