/*
 * Exercises the bound list family. A SynchronizationController listener copies each add and remove
 * into a plain mirror list. A beforeAddElement override returning false blocks an add, both in the
 * list and for listeners. The read-only variants throw UnsupportedOperationException on each
 * mutator but still answer reads.
 */
package dev.util.collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.util.DefaultHashedListStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class BoundListTest {
    @Test
    void synchronizationControllerMirrorsChanges() {
        List<Object> mirror = new ArrayList<Object>();
        BoundList list = new BoundList();
        // Both lists start empty, and each change to list is now replayed on mirror, so the two
        // must stay equal.
        list.addContainerListener(new SynchronizationController(mirror));
        list.add("a");
        list.addAll(Arrays.asList("b", "c"));
        list.remove("b");
        assertEquals(Arrays.asList("a", "c"), mirror);
        // Removing every remaining element must empty both lists, not only the bound one.
        list.removeAll(Arrays.asList("a", "c"));
        assertTrue(mirror.isEmpty());
        assertTrue(list.isEmpty());
    }

    @Test
    void vetoedChangesLeaveTheListAlone() {
        List<Object> mirror = new ArrayList<Object>();
        BoundList list = new BoundList(new ArrayList<Object>(Arrays.asList("a"))) {
            protected boolean beforeAddElement(Object element) {
                return !"veto".equals(element);
            }
        };
        list.addContainerListener(new SynchronizationController(mirror));
        // The overridden hook answers false only for "veto", so this add is refused: the list
        // keeps its seeded element and the listener gets no event.
        list.add("veto");
        assertEquals(Arrays.asList("a"), list);
        assertTrue(mirror.isEmpty());
    }

    @Test
    void readOnlyListsRefuseEveryChange() {
        ReadOnlyBoundList list = new ReadOnlyBoundList(new ArrayList<Object>(Arrays.asList("a")));
        assertThrows(UnsupportedOperationException.class, () -> list.add("b"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertThrows(UnsupportedOperationException.class, () -> list.addAll(Collections.singleton("b")));
        assertThrows(UnsupportedOperationException.class, () -> list.removeAll(Collections.singleton("a")));
        ReadOnlyHashedBoundList hashed = new ReadOnlyHashedBoundList(new ArrayList<Object>(Arrays.asList("k")), new DefaultHashedListStrategy());
        // The hashed variant still answers a lookup, and assertSame checks that the stored
        // instance itself comes back.
        assertSame("k", hashed.get((Object)"k"));
        assertThrows(UnsupportedOperationException.class, () -> hashed.add("b"));
        // The refused calls must leave the seeded single element in place.
        assertEquals(1, list.size());
    }
}
