package dev.beans.presentation;

/**
 * The key under which a presentation class is registered: a name and an optional value.
 */
class RegistrationKey
{
	protected String name;
	
	protected Object value;
	
	public RegistrationKey( String name, Object value )
	{
		this.name = name;
		this.value = value;
	}
	
	@Override
	public boolean equals( Object o )
	{
		if ( !( o instanceof RegistrationKey ) )
			return false;
		RegistrationKey k = (RegistrationKey)o;
		// The name must not be null. A null value equals only a null value.
		return name.equals( k.name ) && ( value == null ? k.value == null : value.equals( k.value ) );
	}
	
	@Override
	public int hashCode()
	{
		// Adds the hashes of name and value, matching equals: equal keys have equal hashes.
		return name.hashCode() + ( ( value != null ) ? value.hashCode() : 0 );
	}
}
