/*
 * Reads and writes bean properties by path through Introspector descriptors and their getter and
 * setter methods. initialize lists a type's readable properties. getPropertyValue follows a path
 * one part at a time through map entries, indexed elements and nested beans. setPropertyValue
 * walks to the parent of the last part and calls its setter. Reflection failures come back as
 * IllegalArgumentException.
 */
package dev.beans.presentation;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bean presentation that {@link PresentationRegistry#bind} builds: it reads and writes the
 * bean properties through their getters and setters. A property name may name a nested
 * property ("a.b"), an element ("a[2]") or a map entry.
 */
public class ReflectiveBeanPresentation implements BeanPresentation
{
	protected Class type;
	
	/**
	 * Maps each name to its descriptor in the order Introspector returned them; initialize fills
	 * it.
	 */
	protected Map properties = new LinkedHashMap();
	
	public ReflectiveBeanPresentation( PresentationRegistry registry, Class type, Object context, Object pv )
	{
		this.type = type;
	}
	
	public void initialize()
	{
		PropertyDescriptor[] d = descriptors( type );
		for ( int i = 0; i < d.length; i++ )
		{
			// Write-only properties are skipped, and so is the "class" property that comes from
			// getClass.
			if ( d[ i ].getReadMethod() != null && !"class".equals( d[ i ].getName() ) )
				properties.put( d[ i ].getName(), d[ i ] );
		}
	}
	
	public Collection getPropertyNames()
	{
		return properties.keySet();
	}
	
	public Object getValue( Object bean, String property )
	{
		return getPropertyValue( bean, property );
	}
	
	public Object getPropertyValue( Object bean, String property )
	{
		String[] key = PresentationRegistry.splitKey( property );
		Object v = read( bean, PresentationRegistry.stripIndex( key[ 0 ] ) );
		int index = PresentationRegistry.parseIndex( key[ 0 ] );
		try
		{
			// An index of -1 means the part has no index; an index past the end gives null instead
			// of an exception.
			if ( v != null && index != -1 )
				v = PresentationRegistry.getElement( v, index );
		}
		catch ( IndexOutOfBoundsException e )
		{
			v = null;
		}
		// The rest of the path is read from the value just found; a null anywhere along the way
		// ends the walk with null.
		return ( v != null && key[ 1 ] != null ) ? getPropertyValue( v, key[ 1 ] ) : v;
	}
	
	public void setPropertyValue( Object bean, String property, Object value )
	{
		String[] key = PresentationRegistry.splitKey( property );
		if ( key[ 1 ] != null )
			setPropertyValue( getPropertyValue( bean, key[ 0 ] ), key[ 1 ], value );
		else
			invoke( descriptor( bean, property ).getWriteMethod(), bean, new Object[] { value } );
	}
	
	protected static Object read( Object bean, String name )
	{
		if ( bean == null )
			return null;
		if ( bean instanceof Map )
			return PresentationRegistry.getMapValue( bean, name );
		PropertyDescriptor d = descriptor( bean, name );
		return ( d == null ) ? null : invoke( d.getReadMethod(), bean, null );
	}
	
	protected static PropertyDescriptor descriptor( Object bean, String name )
	{
		PropertyDescriptor[] d = descriptors( bean.getClass() );
		for ( int i = 0; i < d.length; i++ )
		{
			if ( d[ i ].getName().equals( name ) )
				return d[ i ];
		}
		return null;
	}
	
	protected static PropertyDescriptor[] descriptors( Class c )
	{
		try
		{
			return Introspector.getBeanInfo( c ).getPropertyDescriptors();
		}
		catch ( IntrospectionException e )
		{
			throw new IllegalArgumentException( e );
		}
	}
	
	protected static Object invoke( Method m, Object bean, Object[] args )
	{
		try
		{
			// Any failure is rethrown as IllegalArgumentException, including an exception thrown
			// by the getter or setter itself.
			return m.invoke( bean, args );
		}
		catch ( Exception e )
		{
			throw new IllegalArgumentException( e );
		}
	}
}
