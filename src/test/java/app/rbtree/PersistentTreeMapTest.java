/*
 * Tests PersistentTreeMap with Integer keys in natural order: insert, remove, lookup, forward and
 * reverse iteration, predecessor, and building from key and value lists. After each change,
 * assertValid checks the red-black rules, so a broken rebalance fails at the step that caused it.
 */
package app.rbtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class PersistentTreeMapTest {

    @SuppressWarnings("unchecked")
    static PersistentTreeMap<Integer, String> empty() {
        // Every map starts from the shared empty node.
        return new PersistentTreeMap<>(EmptyNode.INSTANCE, NaturalComparator.NATURAL);
    }

    /** Checks the left-leaning red-black rules and returns the black height. */
    static int blackHeight(TreeNode<Integer, String> node) {
        if (node.isEmpty()) {
            return 1;
        }
        assertFalse("red right child", ValueNode.isRed(node.getRight()));
        assertFalse("two reds in a row", ValueNode.isRed(node) && ValueNode.isRed(node.getLeft()));
        int left = blackHeight(node.getLeft());
        assertEquals("black height", left, blackHeight(node.getRight()));
        // The empty tree counts 1, and a red node adds nothing. Example: a red leaf gives 1, and a
        // black node with that leaf on the left and an empty right gives 2.
        return left + (ValueNode.isRed(node) ? 0 : 1);
    }

    static List<Integer> keys(Iterator<Map.Entry<Integer, String>> it) {
        List<Integer> keys = new ArrayList<>();
        it.forEachRemaining(e -> keys.add(e.getKey()));
        return keys;
    }

    static void assertValid(PersistentTreeMap<Integer, String> map) {
        // The root must be black, even though the node rules would allow a red one.
        assertFalse("red root", ValueNode.isRed(map.root));
        blackHeight(map.root);
    }

    @Test
    public void insertRemoveLookupAndOrder() {
        List<Integer> shuffled = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            shuffled.add(i);
        }
        // The fixed seed makes the insertion and removal order the same on every run.
        Collections.shuffle(shuffled, new java.util.Random(7));
        PersistentTreeMap<Integer, String> map = empty();
        for (int k : shuffled) {
            map = (PersistentTreeMap<Integer, String>) map.insert(k, "v" + k);
            assertValid(map);
        }
        // Kept to check persistence: after 150 removals from later versions, this one still has
        // 200 entries.
        PersistentTreeMap<Integer, String> full = map;
        assertEquals(200, map.size());
        assertEquals("v42", map.get(42));
        assertTrue(map.containsKey(199));
        assertEquals(0, (int) map.getMinKey());
        assertEquals(199, (int) map.getMaxKey());
        // Inserting an existing key returns a map with the new value, and its size stays the same.
        assertEquals("x", map.insert(42, "x").get(42));

        for (int k : shuffled.subList(0, 150)) {
            map = (PersistentTreeMap<Integer, String>) map.remove(k);
            assertValid(map);
            assertFalse(map.containsKey(k));
        }
        assertEquals(50, map.size());
        // Removing a key that is already gone returns the same instance.
        assertSame(map, map.remove(shuffled.get(0)));
        assertEquals(200, full.size());

        List<Integer> rest = new ArrayList<>(shuffled.subList(150, 200));
        Collections.sort(rest);
        assertEquals(rest, keys(map.iterator()));
        List<String> visited = new ArrayList<>();
        map.inOrderTraversal((k, v) -> visited.add(v));
        assertEquals("v" + rest.get(0), visited.get(0));
        assertEquals(50, visited.size());
        Collections.reverse(rest);
        assertEquals(rest, keys(map.reverseIterator()));
    }

    @Test
    public void iteratorFromStartKey() {
        PersistentTreeMap<Integer, String> map = empty();
        for (int k : new int[] {10, 20, 30, 40}) {
            map = (PersistentTreeMap<Integer, String>) map.insert(k, "");
        }
        // 25 is not a key, so the forward iterator starts at the next larger key, 30, and the
        // reverse iterator starts at the next smaller key, 20.
        assertEquals(Arrays.asList(30, 40), keys(new TreeIterator<>(map.root, 25, map.comparator, false)));
        assertEquals(Arrays.asList(20, 10), keys(new TreeIterator<>(map.root, 25, map.comparator, true)));
    }

    @Test
    public void predecessor() {
        PersistentTreeMap<Integer, String> map = empty();
        for (int k : new int[] {50, 20, 80, 10, 30, 70, 90}) {
            map = (PersistentTreeMap<Integer, String>) map.insert(k, "");
        }
        // The smallest key has no predecessor, so the result is null.
        assertNull(map.getPredecessorKey(10));
        assertEquals(20, (int) map.getPredecessorKey(30));
        assertEquals(30, (int) map.getPredecessorKey(50));
        assertEquals(50, (int) map.getPredecessorKey(70));
        assertEquals(80, (int) map.getPredecessorKey(90));
        PersistentTreeMap<Integer, String> built = map;
        // Asking for the predecessor of a key that is not in the map throws.
        assertThrows(IllegalArgumentException.class, () -> built.getPredecessorKey(55));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buildFromKeysAndValues() {
        for (int n : new int[] {0, 1, 5, 6, 31}) {
            List<Integer> keys = new ArrayList<>();
            Map<Integer, String> values = new HashMap<>();
            // Keys go in from high to low, and each value is stored under its own key. The
            // IDENTITY translator makes build read values with the keys unchanged.
            for (int i = n - 1; i >= 0; i--) {
                keys.add(i);
                values.put(i, "v" + i);
            }
            PersistentTreeMap<Integer, String> map = PersistentTreeMap.TreeBuilder.build(
                    keys, values, ImmutableSortedMap.Translators.IDENTITY, NaturalComparator.NATURAL);
            assertValid(map);
            assertEquals(n, map.size());
            List<Integer> sorted = new ArrayList<>(keys);
            assertEquals(sorted, keys(map.iterator()));
            if (n > 0) {
                // The highest key gets its own value back.
                assertEquals("v" + (n - 1), map.get(n - 1));
            }
        }
    }
}
