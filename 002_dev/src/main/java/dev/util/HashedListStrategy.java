package dev.util;

import java.io.Serializable;

/**
 * Computes the key of an element of a hashed list.
 */
public interface HashedListStrategy extends Serializable {
    /**
     * HashedBoundList.get compares these keys with equals, and a null key is allowed.
     */
    Object getKeyForObject(Object object);
}
