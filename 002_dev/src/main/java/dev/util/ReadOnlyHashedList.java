package dev.util;

/**
 * Marks a hashed list that refuses modification.
 */
public interface ReadOnlyHashedList extends HashedList, ReadOnlyList {
}
