package app.rbtree;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable-style sorted map. w and u return a new map built on a new root and leave this
 * instance's root as it was. a() holds smaller keys and e() holds larger ones, per the comparator.
 */
public class PersistentTreeMap<K, V> extends c_2<K, V> {

    public h_2<K, V> root;
    public Comparator<K> comparator;

    @Override
    public c_2<K, V> w(K key) {
        // Removing a key that is not present returns this same instance, so no new map is
        // allocated.
        if (this.findNode(key) == null) {
            return this;
        } else {
            // The rebuilt root goes through d with BLACK, which keeps the red-black rule that the
            // root is black.
            h_2<K, V> newRoot = this.root.g(key, this.comparator).d(null, null, h_2.a_2.BLACK, null, null);
            return new PersistentTreeMap<K, V>(newRoot, this.comparator);
        }
    }

    public PersistentTreeMap(h_2<K, V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public Iterator<Map.Entry<K, V>> T() {
        return new d_2(this.root, null, this.comparator, true);
    }


    @Override
    public boolean e(K key) {
        return this.findNode(key) != null;
    }

    @Override
    public V f(K key) {
        h_2<K, V> node = this.findNode(key);
        return node != null ? node.getValue() : null;
    }

    @Override
    public boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new d_2(this.root, null, this.comparator, false);
    }

    @Override
    public Comparator<K> l() {
        return this.comparator;
    }

    @Override
    public K o() {
        return this.root.i().getKey();
    }

    @Override
    public K q() {
        return this.root.h().getKey();
    }

    /**
     * Returns the largest key smaller than key, or null when key is the smallest. Throws if key is
     * not in the map.
     */
    @Override
    public K r(K key) {
        h_2<K, V> node = this.root;
        h_2<K, V> rightParent = null;
        while (!node.isEmpty()) {
            int cmp = this.comparator.compare(key, node.getKey());
            if (cmp == 0) {
                // With a left subtree, the predecessor is the rightmost node of that subtree.
                if (!node.a().isEmpty()) {
                    node = node.a();
                    while (!node.e().isEmpty()) {
                        node = node.e();
                    }
                    return node.getKey();
                } else if (rightParent != null) {
                    return rightParent.getKey();
                } else {
                    // first key in ordering
                    return null;
                }
            } else if (cmp < 0) {
                node = node.a();
            } else {
                // This is the last node where the search went right, so it is the nearest ancestor
                // whose key is smaller than key.
                rightParent = node;
                node = node.e();
            }
        }
        throw new IllegalArgumentException(
                "Couldn't find predecessor key of non-present key: " + key);
    }

    @Override
    public int size() {
        return this.root.size();
    }



    @Override
    public void t(h_2.b_2<K, V> visitor) {
        this.root.f(visitor);
    }

    @Override
    public c_2<K, V> u(K key, V value) {
        // The root from b goes through d with BLACK, the same as in w.
        h_2<K, V> newRoot = this.root.b(key, value, this.comparator).d(null, null, h_2.a_2.BLACK, null, null);
        return new PersistentTreeMap<K, V>(newRoot, this.comparator);
    }

    // Helper methods

    public final h_2<K, V> findNode(K key) {
        h_2<K, V> node = this.root;
        while (!node.isEmpty()) {
            int cmp = this.comparator.compare(key, node.getKey());
            if (cmp < 0) {
                node = node.a();
            } else if (cmp == 0) {
                return node;
            } else {
                node = node.e();
            }
        }
        return null;
    }

    // Builds a red-black tree from a sorted key list.
    public static class TreeBuilder<A, B, C> {
        public final List<A> keys;
        public final Map<B, C> values;
        public final c_2.a_2.a_3<A, B> converter;
        public j<A, C> head;
        public j<A, C> tail;

        /**
         * Sorts keys in place, so the caller's list is reordered. Segments are taken from the end
         * of the list backwards, each chained under the previous one. For 5 keys, n=6 (110b): a
         * BLACK segment at index 3 with key 4 on its right, then a RED one at index 1 with key 2,
         * then a BLACK key 0.
         */
        public static <A, B, C> PersistentTreeMap<A, C> build(
                List<A> keys,
                Map<B, C> values,
                c_2.a_2.a_3<A, B> converter,
                Comparator<A> comparator) {
            final int size = keys.size();
            final h_2.a_2 color = h_2.a_2.BLACK;
            TreeBuilder<A, B, C> builder = new TreeBuilder<>(keys, values, converter);

            // The sort must run before any addNode call. The builder holds this same list, so it
            // sees the sorted order.
            Collections.sort(keys, comparator);

            BitCounter bitCounter = new BitCounter(size);

            int prevLevelSize = size;

            for (Level level : bitCounter) {
                prevLevelSize -= level.count;
                builder.addNode(color, level.count, prevLevelSize);
                if (!level.red) {
                    prevLevelSize -= level.count;
                    builder.addNode(h_2.a_2.RED, level.count, prevLevelSize);
                }
            }

            // An empty list gives no levels and no head, so the root falls back to g_2.a.
            h_2<A, C> root = builder.head != null ? builder.head : g_2.a;

            return new PersistentTreeMap<>(root, comparator);
        }

        public TreeBuilder(List<A> keys, Map<B, C> values, c_2.a_2.a_3<A, B> converter) {
            this.keys = keys;
            this.values = values;
            this.converter = converter;
        }

        /**
         * Builds keys[start, start+size) with the middle key at the top. Callers pass count-1,
         * where count is a power of two, so size is 2^k-1 and both halves get exactly half. For
         * size 3, keys start and start+2 hang under start+1.
         */
        public final h_2<A, C> buildSubtree(int start, int size) {
            if (size == 0) {
                return g_2.a;
            }
            if (size == 1) {
                A key = this.keys.get(start);
                return new f_2<>(key, this.valueOf(key), null, null);
            }

            int half = size / 2;
            int middle = start + half;

            h_2<A, C> left = this.buildSubtree(start, half);
            h_2<A, C> right = this.buildSubtree(middle + 1, half);

            A key = this.keys.get(middle);
            return new f_2<>(key, this.valueOf(key), left, right);
        }

        /**
         * Adds a node for keys[start] whose right subtree holds the next count-1 keys, count keys
         * in all. The first node becomes head. Each later one is attached to the previous tail
         * through t.
         */
        public final void addNode(h_2.a_2 color, int count, int start) {
            h_2<A, C> right = this.buildSubtree(start + 1, count - 1);
            A key = keys.get(start);
            j node;

            if (color == h_2.a_2.RED) {
                node = new i_2<>(key, this.valueOf(key), null, right);
            } else {
                node = new f_2<>(key, this.valueOf(key), null, right);
            }

            if (head == null) {
                head = node;
            } else {
                tail.t(node);
            }

            tail = node;
        }

        /**
         * Throws NullPointerException if converter is null. A key missing from the map gives a
         * null value.
         */
        public final C valueOf(A key) {
            Map<B, C> map = this.values;
            Objects.requireNonNull((m0.d_2) this.converter);
            c_2.a_2.a_3 defaultConverter = c_2.a_2.a;
            return map.get(key);
        }

        public static class BitCounter implements Iterable<Level> {

            public final int size;
            public long bits;

            public BitCounter(int n) {
                // Works on size+1. size becomes floor(log2(n)), and bits is n with its top bit
                // cleared. For n=6 that gives size 2 and bits 10b.
                n++;

                this.size = (int) Math.floor(Math.log(n) / Math.log(2));
                this.bits = n & ((1 << size) - 1);
            }

            @Override
            public Iterator<Level> iterator() {
                return new Iterator<Level>() {

                    int level = size - 1;

                    @Override
                    public boolean hasNext() {
                        return level >= 0;
                    }

                    @Override
                    public Level next() {
                        // This must come before the next line. The local Level declared there
                        // shadows the int counter, so this test uses the counter, and the counter
                        // is reached later as this.level.
                        long num = bits & (1 << level);
                        Level level = new Level();
                        level.red = (num == 0);
                        level.count = (int) Math.pow(2, this.level--);
                        return level;
                    }

                    @Override
                    public void remove() {
                    }
                };
            }

        }

        /**
         * red is true when that level's bit is clear. build then adds only the BLACK segment for
         * the level.
         */
        public static class Level {
            public boolean red;
            public int count;
        }
    }

}
