package dev.util;

import java.util.Properties;

/**
 * Adds some minor convenience methods to Properties to facilitate common
 * opeartions on "options" type properties(ie. strings, booleans and number;
 * and lists of either) that must be persisted.
 * 
 * Note: because the nature of the data this class is intended to store, it
 * should be extended if you wish to ensure that only "option"-like properties
 * are set, and that the option "names" are checked for validity.
 */
public class Options extends Properties
{
    /**
     * Default separator used by {@link #setProperty(String,int[]) setProperty(String,int[])}.
     */
    public static final String ARRAY_DELIMITER = ",";

    /**
     * Creates an empty Options.
     */
    public Options() {}

    /**
     * Creates an Options and loads default properties from another Properties.
     * Bear in mind that no convenience methods of Options will be available
     * for such properties unless they can also be (by chance) interpreted by
     * methods of Options.
     * @param defaults
     */
    public Options( Properties defaults )
    {
        super(defaults);
    }

    /**
     * If the value of the property is null or an emtpy string then
     * the property is removed.
     * 
     * {@inheritDoc}
     */
    public synchronized Object setProperty( String key, String value )
    {
        return StringUtils.noValue(value) ? remove(key) : super.setProperty(key, value);
    }

    /**
     * Stores the property as a boolean.  The value can be retrieved using
     * either {@link #getProperty(String) getProperty(String)} or {@link #getBoolean(String) getBoolean(String)}.
     * @param key
     * @param value
     */
    public Object setProperty( String key, boolean value )
    {
        return setProperty( key, Boolean.toString(value) );
    }

    /**
     * Stores the property as an int.  The value can be retrieved using
     * either {@link #getProperty(String) getProperty(String)} or {@link #getInteger(String) getInteger(String)}.
     * @param key
     * @param value
     */
    public Object setProperty( String key, int value )
    {
        return setProperty(key, Integer.toString(value));
    }

    /**
     * Stores the property as a long.  The value can be retrieved using
     * either {@link #getProperty(String) getProperty(String)} or {@link #getLong(String) getLong(String)}.
     * @param key
     * @param value
     */
    public Object setProperty( String key, long value )
    {
        return setProperty(key, Long.toString(value));
    }

    /**
     * Gets the property as a boolean.  The default value is false.
     * @param key
     */
    public boolean getBoolean( String key )
    {
        return getBoolean(key, false);
    }

    /**
     * Gets the property as a boolean.
     * @param key
     * @param def - the value if unset
     */
    public boolean getBoolean( String key, boolean def )
    {
        return Boolean.TRUE.toString().equals( this.getProperty( key, Boolean.toString(def) ) );
    }

    /**
     * Gets the property as an integer.  If not present the default value
     * will be 0.
     * @param key
     */
    public int getInteger( String key )
    {
        return getInteger( key, 0 );
    }

    /**
     * Gets the property as an integer.
     * @param key
     * @param def - the value if unset
     */
    public int getInteger( String key, int def )
    {
        String integerString = this.getProperty(key, null );
        return integerString != null ? Integer.parseInt( integerString ) : def;
    }

    /**
     * Gets the property as a long.  If unset the default value will be 0.
     * @param key
     */
    public long getLong( String key )
    {
        return getLong( key, 0 );
    }

    /**
     * Gets the property as a long.
     * @param key
     * @param def - the value if unset
     */
    public long getLong( String key, long def )
    {
        String longString = this.getProperty(key, null );
        return longString != null ? Long.parseLong( longString ) : def;
    }

    /**
     * Properties values should be String.  Internally, the key is stored with an array of ints stored as a String, each entry separated by {@link #ARRAY_DELIMITER}.
     * This method can be used to easily set a property to an array of ints.
     * @param key
     * @param values
     * @return the previous value of the property.
     */
    public Object setProperty( String key, int[] values )
    {
        StringBuffer buf = new StringBuffer();
        for( int i = 0; i < values.length; i++ )
        {
            if( buf.length() > 0 ) buf.append(ARRAY_DELIMITER);
            buf.append( values[i] );
        } 
        return setProperty( key, buf.toString() );
    }
    
    /**
     * Convenience method to be used in conjuncation with the <code>setProperty</code> methods to coerce the property to an array of ints.
     * @param key
     * @return An array of ints based on the parsing of the value.  If the value is <code>null</code>, an empty int[] is returned.
     */
    public int[] getIntegers( String key )
    {
        return getIntegers( key, new int[0] );
    }

    /**
     * Convenience method to be used in conjuncation with the <code>setProperty</code> methods to coerce the property to an array of ints.
     * @param key
     * @param def - the value if unset
     * @return An array of ints based on the parsing of the value.  If the value is <code>null</code> the default is returned.
     */
    public int[] getIntegers( String key, int[] def )
    {
        int[] returnValue = null;
        String values = this.getProperty(key, null);
        if( values != null )
        {
            String[] tokens = values.split(ARRAY_DELIMITER);
            returnValue = new int[tokens.length];
            for( int i = 0; i < tokens.length; i++ )
            {
                returnValue[i] = Integer.parseInt( tokens[i].trim() );
                if (StreamUtil.loopGuard) break;
            }
        }
        else
        {
            returnValue = def;
        }
        return returnValue;
    }

}
