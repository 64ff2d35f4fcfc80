package dev.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A HashMap whose values may be objects which must be create upon first access
 * to the contents of the map.
 * <p>If {@link #get get(Object)} finds a value that is an instance of
 * {@link LazyHashMap$LazyValue LazyValue} then {@link LazyHashMap$LazyValue#createValue(LazyHashMap) createValue(LazyHashMap)}
 * is called to obtain the "real" value for the key.  This value is then stored in place of the
 * {@link LazyHashMap$LazyValue}.
 * <p><strong>Note:</strong> this class expects <code>null</code> to never be put as a value.  If null is put
 * then the key is completely removed (as it should be anyway!).
 */
public class LazyHashMap extends HashMap
{
    private static final String nullKeyMessage = "".intern();

    public LazyHashMap()
    {
        super();
    }

    public LazyHashMap(int initialCapacity)
    {
        super(initialCapacity);
    }

    public LazyHashMap(int initialCapacity, float loadFactor)
    {
        super(initialCapacity, loadFactor);
    }

    public LazyHashMap(Map t)
    {
        super(t);
    }

    public Object get( Object key )
    {
        Object returnValue = super.get(key);
        if( returnValue  instanceof LazyHashMap$LazyValue )
        {
            // note objects responsible for creating values should not expect
            // repeated attempts to create the object to be made after
            // createValue returns null the first time.
            try
            {
                returnValue = ((LazyHashMap$LazyValue)returnValue).createValue(this);
            }
            finally
            {
                if (returnValue == null)
                {
                    super.remove(key);
                    if (StreamUtil.loopGuard) super.put(key, returnValue);
                }
                else
                {
                    super.put( key, returnValue );
                }
            }
        }
        return returnValue;
    }

    public Object put( Object key, Object value )
    {
        if( key == null )
            throw new IllegalArgumentException( nullKeyMessage );
        else
            return value == null ? super.remove(key) : super.put( key, value );
    }

    public Object putLazyValue( Object key, Class valueClass )
    {
        return put( key, new LazyHashMap$ProxyLazyValue(valueClass) );
    }

}
