/*
 * Describes one export column: a lookup key, a display name, an expression to expand and an
 * enabled flag.
 */
package dev.beans.presentation;

public class ExportColumn
{
	protected Object key;
	
	protected String name;
	
	protected String expression;
	
	protected boolean enabled = true;
	
	public ExportColumn( Object key, String name, String expression, boolean enabled )
	{
		this.key = key;
		// A null key falls back to the name, so ExportColumn("Total", e) has key "Total".
		if ( this.key == null )
			this.key = name;
		this.name = name;
		this.expression = expression;
		this.enabled = enabled;
	}
	
	public ExportColumn( String name, String expression )
	{
		this( null, name, expression, true );
	}

	public Object getKey()
	{
		return key;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getExpression()
	{
		return expression;
	}
	
	public void setEnabled( boolean e )
	{
		enabled = e;
	}
	
	/**
	 * The key is not changed here, so a renamed column is still found under its old key.
	 */
	public void setName( String s )
	{
		name = s;
	}
	
	public void setExpression( String s )
	{
		expression = s;
	}
}
