package dev.util;

import java.util.List;

/**
 * Marks a list that refuses modification.
 */
public interface ReadOnlyList extends List {
}
