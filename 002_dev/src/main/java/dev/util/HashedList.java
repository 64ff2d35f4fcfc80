package dev.util;

import java.util.List;

/**
 * A list whose elements can also be looked up by their key.
 */
public interface HashedList extends List {
}
