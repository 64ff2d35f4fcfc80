/*
 * Exercises the utility collections one behaviour at a time. The types covered are a list that
 * also finds elements by key through a strategy, a map that builds values on first read, a map
 * that orders keys by priority, and a pool that counts repeated puts of one instance. A growable
 * array and array-backed iterators and enumerations are covered too. Each test builds its own
 * instances.
 */
package dev.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionsTest {
    @Test
    void hashedListFindsElementsByKey() {
        // Lookup by key goes through the strategy; a list built without one throws
        // IllegalStateException on its first add.
        HashedArrayList list = new HashedArrayList(new DefaultHashedListStrategy());
        list.addAll(Arrays.asList("a", "b"));
        // Inserting at 0 shifts a and b up, and the key lookup must still find b afterwards.
        list.add(0, "c");
        // The cast to Object selects the key lookup and not get(int).
        assertEquals("b", list.get((Object)"b"));
        assertEquals("c", list.get(0));
        HashedArrayList noStrategy = new HashedArrayList();
        assertThrows(IllegalStateException.class, () -> noStrategy.add("x"));
    }

    @Test
    void lazyMapCreatesValuesOnFirstGet() {
        LazyHashMap map = new LazyHashMap();
        // Registers a class and not a value. The first get creates an ArrayList, and later gets
        // return that same instance.
        map.putLazyValue("list", ArrayList.class);
        Object value = map.get("list");
        assertTrue(value instanceof ArrayList);
        assertSame(value, map.get("list"));
        // Putting null removes the key and does not store null.
        map.put("list", null);
        assertFalse(map.containsKey("list"));
        // A lazy value that names an interface cannot be instantiated, so get returns null and the
        // key is dropped.
        map.put("bad", new LazyHashMap$ProxyLazyValue(List.class));
        assertNull(map.get("bad"));
        assertFalse(map.containsKey("bad"));
        // Null keys are rejected.
        assertThrows(IllegalArgumentException.class, () -> map.put(null, "v"));
    }

    @Test
    void priorityMapOrdersKeysByPriority() {
        PriorityHashMap map = new PriorityHashMap();
        // Iteration runs from the highest priority down, whatever the insertion order: 9, 5, 1.
        map.put("low", "L", 1);
        map.put("high", "H", 9);
        map.put("mid", "M", 5);
        List<Object> keys = new ArrayList<Object>();
        for (Iterator i = map.getKeyIterator(); i.hasNext();) {
            keys.add(i.next());
        }
        assertEquals(Arrays.asList("high", "mid", "low"), keys);
        assertEquals("M", map.get("mid"));
        // The two-argument get, given the key's priority, returns the same value.
        assertEquals("M", map.get("mid", 5));
        assertEquals("L", map.findValue("low"));
        assertEquals("H", map.remove("high"));
        assertNull(map.get("high"));
        // A null key is rejected here as well.
        assertThrows(IllegalArgumentException.class, () -> map.get(null));
    }

    @Test
    void priorityMapKeepsDistinctKeysOfOnePriority() {
        PriorityHashMap map = new PriorityHashMap();
        // Three keys share priority 1. Each must stay reachable, and removing one leaves the other
        // two.
        map.put("a", "A", 1);
        map.put("b", "B", 1);
        map.put("c", "C", 1);
        assertEquals("A", map.get("a"));
        assertEquals("B", map.get("b"));
        assertEquals("C", map.get("c"));
        assertEquals("B", map.remove("b"));
        assertEquals(2, map.size());
    }

    @Test
    void priorityMapMovesAKeyPutAgainWithAnotherPriority() {
        PriorityHashMap map = new PriorityHashMap();
        map.put("k", "old", 1);
        map.put("other", "O", 3);
        // Putting k again with priority 5 returns the old value and moves k ahead of other at 3.
        // The remove and the size of 1 show that no stale entry is left at the old priority.
        Object previous = map.put("k", "new", 5);
        List<Object> keys = new ArrayList<Object>();
        for (Iterator i = map.getKeyIterator(); i.hasNext();) {
            keys.add(i.next());
        }
        assertEquals(Arrays.asList("k", "other"), keys);
        assertEquals("old", previous);
        assertEquals("new", map.remove("k"));
        assertEquals(1, map.size());
    }

    @Test
    void mapPoolHoldsOneInstancePerKeyAndCountsUses() {
        HashMapPool pool = new HashMapPool();
        Object v = new Object();
        // A second put of the same instance counts one more use; a different instance under an
        // existing key is refused.
        pool.put("k", v);
        pool.put("k", v);
        assertThrows(IllegalArgumentException.class, () -> pool.put("k", new Object()));
        // The first remove returns the instance but keeps the key, since one use remains; the
        // second remove drops the key.
        assertSame(v, pool.remove("k"));
        assertTrue(pool.containsKey("k"));
        pool.remove("k");
        assertFalse(pool.containsKey("k"));
    }

    @Test
    void expandableArrayGrowsAndShifts() {
        ExpandableArray array = new ExpandableArray(1, 1);
        array.addElement("a");
        array.addElement("b");
        array.addElement("c");
        // Removing the middle element shifts c down and leaves two elements, so index 2 is then
        // past the end and throws.
        assertEquals("b", array.removeElementAt(1));
        assertEquals(Arrays.asList("a", "c"), Arrays.asList(array.toArray()));
        assertEquals("c", array.lastElement());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> array.elementAt(2));
    }

    @Test
    void iteratorsOverArraysAndFilters() {
        IteratorArray it = new IteratorArray(new Object[] { "a", "b", "c" });
        assertEquals("a", it.next());
        // remove after the first next drops a, and iteration goes on with b and c.
        it.remove();
        List<Object> rest = new ArrayList<Object>();
        while (it.hasNext()) {
            rest.add(it.next());
        }
        assertEquals(Arrays.asList("b", "c"), rest);

        EnumerationArray e = new EnumerationArray(new Object[] { "x" });
        assertEquals("x", e.nextElement());
        assertFalse(e.hasMoreElements());
        // A null array enumerates as empty and does not throw.
        assertFalse(new EnumerationArray(null).hasMoreElements());

        // An empty anonymous subclass. Duplicates are dropped, a second null included, and first
        // occurrences keep their order.
        Iterator unique = new RemoveDuplicatesIterator(Arrays.asList("a", null, "a", "b", null).iterator()) {
        };
        List<Object> seen = new ArrayList<Object>();
        while (unique.hasNext()) {
            seen.add(unique.next());
        }
        assertEquals(Arrays.asList("a", null, "b"), seen);
    }
}
