/*
 * Formats the properties of a bean as text. A MessageFormat pattern is applied once per property,
 * with argument {0} the property name and {1} its value from a BeanPresentation bound to the
 * class. The output for all properties is concatenated into one buffer.
 */
package dev.beans.presentation;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;

public class PresentationFormatter
{
	/**
	 * PATTERN is set by the static initializer below, which runs before any instance is created,
	 * so it is ready here.
	 */
	protected MessageFormat format = new MessageFormat( PATTERN );
	
	protected BeanPresentation accessor;	
	
	/**
	 * Changes the pattern for this instance only, but PresentationFormatterCache returns the same
	 * instance to every caller with an equal key.
	 */
	public void setPattern( String pattern )
	{
		format.applyPattern( pattern );
	}
	
	public String getPattern()
	{
		return format.toPattern();
	}
	
	public PresentationFormatter( Class type )
	{
		this( type, null );
	}
	
	public PresentationFormatter( Class type, Object context )
	{
		// The class is bound once, in the constructor, and formatTo reads every value through that
		// binding.
		accessor = PresentationRegistry.getInstance().bind( type, context );
	}
	
	public String format( Object value )
	{
		return format( value, null );
	}
	
	public String format( Object value, HashSet properties )
	{
		StringBuffer buf = new StringBuffer();
		formatTo( value, buf, properties );
		return buf.toString();
	}
	
	public void formatTo( Object value, StringBuffer buf, HashSet properties )
	{
		boolean sm = PresentationRegistry.strictMode;
		// The same two-slot array is refilled for each property, since format appends its output
		// to buf before the next pass.
		Object[] pair = new Object[ 2 ];
		// With no set, the accessor's full property list is used. A HashSet iterates in no fixed
		// order, so a given set may produce properties in any order.
		Iterator i = ( properties == null ) ? accessor.getPropertyNames().iterator() : properties.iterator();
		while ( i.hasNext() )
		{
			String property = (String)i.next();
			pair[ 0 ] = property;
			pair[ 1 ] = accessor.getValue( value, property );
			format.format( pair, buf, null );
			if ( sm )
				break;
		}
	}
	
    private static final String PATTERN;
	static
	{
		// XOR-decodes the stored pattern with a repeating five-value key
		char[] a = "".toCharArray();
		for ( int i = 0; i < a.length; i++ )
		{
			int k;
			switch ( i % 5 )
			{
				case 0:
					k = 53;
					break;
				case 1:
					k = 87;
					break;
				case 2:
					k = 51;
					break;
				case 3:
					k = 127;
					break;
				default:
					k = 66;
					break;
			}
			a[ i ] = (char)( a[ i ] ^ k );
		}
		PATTERN = new String( a ).intern();
	}
	
}
