package dev.util;

/**
 *  A lazy value responsible for knowing how to create the actual value.
 *  @see LazyHashMap$ProxyLazyValue
 */
public interface LazyHashMap$LazyValue {
	// methods
	public Object createValue(LazyHashMap m);
}
