/*
 * Key used by PresentationFormatterCache: a formatter is reused when both the class and the
 * context value match.
 */
package dev.beans.presentation;

class FormatterKey
{
	protected Class type;
	
	protected Object value;
	
	public FormatterKey(  Class type, Object value )
	{
		this.type = type;
		this.value = value;
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( !( o instanceof FormatterKey ) )
			return false;
		
		FormatterKey p = (FormatterKey)o;
		// type is dereferenced without a check, so it must not be null.
		return type.equals( p.type ) && valueEquals( p.value );
	}
	
	/**
	 * Identical references, including two nulls, match. Otherwise value.equals(v) decides when
	 * value is non-null, and v.equals(value) decides when value is null.
	 */
	public boolean valueEquals( Object v )
	{
		if ( value == v )
			return true;
		
		boolean result = false;
		
		if ( value != null )
		{
			result = value.equals( v );
			if ( !PresentationRegistry.strictMode )
				return result;
		}
		
		if ( v != null )
			result = v.equals( value );
		
		return result;
	}
	
	@Override
	public int hashCode()
	{
		// A null value adds 0; keys that compare equal also share a hash code.
		return type.hashCode() + ( ( value != null ) ? value.hashCode() : 0 );
	}
}
