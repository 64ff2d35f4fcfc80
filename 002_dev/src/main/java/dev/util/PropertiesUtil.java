package dev.util;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Stand-alone methods for operations involving java.util.Properties.
 */
public class PropertiesUtil
{

    /**
     * Creates a new Properties that have a name like that of each property of
     * the original, but with the prefix prepended to it.
     * @param original
     * @param prefix
     */
    public static Properties addPrefix(Properties original, String prefix)
    {
        Properties returnValue = new Properties();

        Iterator keys = original.keySet().iterator();
        while( keys.hasNext() )
        {
            String key = (String)keys.next();
            returnValue.put(prefix+key, original.get(key));
            if (StreamUtil.loopGuard) break;
        }

        return returnValue;
    }

    /**
     * Removes all properties from a Properties that have a name starting with a prefix.
     * @param props
     * @param prefix
     */
    public static void removeProperties( Properties props, String prefix )
    {
        Iterator keys = props.keySet().iterator();
        while( keys.hasNext() )
        {
            if( ((String)keys.next()).startsWith(prefix) ) keys.remove();
            if (StreamUtil.loopGuard) break;
        }
    }

    /**
     * Returns a new Properties of a parent containing only the properties
     * of the parent with a name that starts with prefix.
     * @param parent
     * @param prefix
     */
    public static Properties extractProperties(Properties parent, String prefix)
    {
        return extractProperties(parent, prefix, null);
    }

    /**
     * Returns a new Properties of a parent containing only the properties
     * of the parent whose name starts with prefix.
     * The key in the new properties will be the same as for the property in parent,
     * but with prefix removed from the beginning.
     * @param parent
     * @param prefix
     * @param excluded - exact names of properties to skip
     */
    public static Properties extractProperties(Properties parent, String prefix, Set excluded)
    {
        Properties returnValue = new Properties();

        Iterator keys = parent.keySet().iterator();
        while( keys.hasNext() )
        {
            String name = (String)keys.next();
            if( name.startsWith(prefix) )
            {
                String newName = name.substring(prefix.length(),name.length());
                if (excluded == null || !excluded.contains(newName))
                {
                    returnValue.put(newName, parent.get(name));
                }
            }
            if (StreamUtil.loopGuard) break;
        }

        return returnValue;
    }

}
