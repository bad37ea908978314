/*
 * Keeps key-value pairs in a binary search tree of TreeNode objects ordered by a Comparator, and
 * lookups walk from the root. TreeBuilder makes a first tree from a key list and a value map. It
 * sorts the keys, and BitCounter splits them into power-of-two levels. The builder chains one node
 * per level down the left edge, each with a full subtree of the following keys on its right.
 */
package app.rbtree;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable-style sorted map. remove and insert return a new map built on a new root and leave
 * this instance's root as it was. getLeft() holds smaller keys and getRight() holds larger ones,
 * per the comparator.
 */
public class PersistentTreeMap<K, V> extends ImmutableSortedMap<K, V> {

    public TreeNode<K, V> root;
    public Comparator<K> comparator;

    @Override
    public ImmutableSortedMap<K, V> remove(K key) {
        // An absent key returns this same map and skips the rebuild.
        if (this.findNode(key) == null) {
            return this;
        } else {
            // The rebuilt root is copied with BLACK, which keeps the red-black rule that the
            // root is black.
            TreeNode<K, V> newRoot = this.root.remove(key, this.comparator).copy(null, null, TreeNode.Color.BLACK, null, null);
            return new PersistentTreeMap<K, V>(newRoot, this.comparator);
        }
    }

    public PersistentTreeMap(TreeNode<K, V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public Iterator<Map.Entry<K, V>> reverseIterator() {
        return new TreeIterator(this.root, null, this.comparator, true);
    }


    @Override
    public boolean containsKey(K key) {
        return this.findNode(key) != null;
    }

    @Override
    public V get(K key) {
        TreeNode<K, V> node = this.findNode(key);
        // A stored null value and a missing key both give null here; containsKey tells them apart.
        return node != null ? node.getValue() : null;
    }

    @Override
    public boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new TreeIterator(this.root, null, this.comparator, false);
    }

    @Override
    public Comparator<K> getComparator() {
        return this.comparator;
    }

    @Override
    public K getMinKey() {
        return this.root.getMin().getKey();
    }

    @Override
    public K getMaxKey() {
        return this.root.getMax().getKey();
    }

    @Override
    public K getPredecessorKey(K key) {
        // rightParent is the last node where the walk went right, which is the nearest ancestor
        // with a smaller key. Example with root 20 and children 10 and 30: for 30 the walk goes
        // right and 30 has no left child, so 20 is returned; for 20 the largest key on its left,
        // 10, is returned; for 10 null is returned.
        TreeNode<K, V> node = this.root;
        TreeNode<K, V> rightParent = null;
        while (!node.isEmpty()) {
            int cmp = this.comparator.compare(key, node.getKey());
            if (cmp == 0) {
                if (!node.getLeft().isEmpty()) {
                    node = node.getLeft();
                    while (!node.getRight().isEmpty()) {
                        node = node.getRight();
                    }
                    return node.getKey();
                } else if (rightParent != null) {
                    return rightParent.getKey();
                } else {
                    // first key in ordering
                    return null;
                }
            } else if (cmp < 0) {
                node = node.getLeft();
            } else {
                rightParent = node;
                node = node.getRight();
            }
        }
        // A key that is not in the map throws here rather than returning a neighbouring key.
        throw new IllegalArgumentException(
                "Couldn't find predecessor key of non-present key: " + key);
    }

    @Override
    public int size() {
        return this.root.size();
    }



    @Override
    public void inOrderTraversal(TreeNode.NodeVisitor<K, V> visitor) {
        this.root.inOrderTraversal(visitor);
    }

    @Override
    public ImmutableSortedMap<K, V> insert(K key, V value) {
        // The root from insert goes through copy with BLACK, the same as in remove.
        TreeNode<K, V> newRoot = this.root.insert(key, value, this.comparator).copy(null, null, TreeNode.Color.BLACK, null, null);
        return new PersistentTreeMap<K, V>(newRoot, this.comparator);
    }

    // Helper methods

    public final TreeNode<K, V> findNode(K key) {
        TreeNode<K, V> node = this.root;
        while (!node.isEmpty()) {
            int cmp = this.comparator.compare(key, node.getKey());
            if (cmp < 0) {
                node = node.getLeft();
            } else if (cmp == 0) {
                return node;
            } else {
                node = node.getRight();
            }
        }
        return null;
    }

    // Builds a red-black tree from a sorted key list.
    public static class TreeBuilder<A, B, C> {
        public final List<A> keys;
        public final Map<B, C> values;
        public final ImmutableSortedMap.Translators.KeyTranslator<A, B> converter;
        public ValueNode<A, C> head;
        public ValueNode<A, C> tail;

        public static <A, B, C> PersistentTreeMap<A, C> build(
                List<A> keys,
                Map<B, C> values,
                ImmutableSortedMap.Translators.KeyTranslator<A, B> converter,
                Comparator<A> comparator) {
            final int size = keys.size();
            final TreeNode.Color color = TreeNode.Color.BLACK;
            TreeBuilder<A, B, C> builder = new TreeBuilder<>(keys, values, converter);

            // The sort happens in place, so the caller's list is reordered; addNode and
            // buildSubtree then index into it by position.
            Collections.sort(keys, comparator);

            BitCounter bitCounter = new BitCounter(size);

            // prevLevelSize counts down from the end of the sorted list, and each addNode uses
            // count keys starting at the new value, so levels take keys from the largest down to
            // the smallest.
            int prevLevelSize = size;

            for (Level level : bitCounter) {
                prevLevelSize -= level.count;
                // Trace for 5 keys: the count-2 level adds black keys[3] with keys[4] on its
                // right, then, because its bit is set, red keys[1] with keys[2]; the count-1 level
                // adds black keys[0]. The root is keys[3], its left child is keys[1] with children
                // keys[0] and keys[2], and its right child is keys[4].
                builder.addNode(color, level.count, prevLevelSize);
                if (!level.red) {
                    prevLevelSize -= level.count;
                    builder.addNode(TreeNode.Color.RED, level.count, prevLevelSize);
                }
            }

            // An empty list gives no levels and no head, so the root is EmptyNode.INSTANCE.
            TreeNode<A, C> root = builder.head != null ? builder.head : EmptyNode.INSTANCE;

            return new PersistentTreeMap<>(root, comparator);
        }

        public TreeBuilder(List<A> keys, Map<B, C> values, ImmutableSortedMap.Translators.KeyTranslator<A, B> converter) {
            this.keys = keys;
            this.values = values;
            this.converter = converter;
        }

        /**
         * Builds an all-black subtree from size keys beginning at start, with the middle key as
         * root and size/2 keys on each side. This covers exactly size keys only when size is odd.
         * addNode passes count - 1, which is 2^k - 1 and halves into 2^(k-1) - 1 at every level;
         * for example, 7 splits into 3, 1 and 3.
         */
        public final TreeNode<A, C> buildSubtree(int start, int size) {
            if (size == 0) {
                return EmptyNode.INSTANCE;
            }
            if (size == 1) {
                A key = this.keys.get(start);
                return new BlackValueNode<>(key, this.valueOf(key), null, null);
            }

            int half = size / 2;
            int middle = start + half;

            TreeNode<A, C> left = this.buildSubtree(start, half);
            TreeNode<A, C> right = this.buildSubtree(middle + 1, half);

            A key = this.keys.get(middle);
            return new BlackValueNode<>(key, this.valueOf(key), left, right);
        }

        /**
         * Adds a node for keys[start] whose right subtree holds the next count-1 keys, count keys
         * in all. The first node becomes head. Each later one is attached to the previous tail
         * through setLeft.
         */
        public final void addNode(TreeNode.Color color, int count, int start) {
            TreeNode<A, C> right = this.buildSubtree(start + 1, count - 1);
            A key = keys.get(start);
            ValueNode node;

            if (color == TreeNode.Color.RED) {
                node = new RedValueNode<>(key, this.valueOf(key), null, right);
            } else {
                node = new BlackValueNode<>(key, this.valueOf(key), null, right);
            }

            if (head == null) {
                head = node;
            } else {
                // tail is the previous level's node, so each new, smaller key becomes its left
                // child and the chain forms the leftmost path from head.
                tail.setLeft(node);
            }

            tail = node;
        }

        public final C valueOf(A key) {
            Map<B, C> map = this.values;
            // The converter must be an IdentityTranslator: the cast throws ClassCastException for
            // any other type and requireNonNull throws for null. The key is then looked up in
            // values unchanged, and a key missing from values gives null.
            Objects.requireNonNull((IdentityTranslator) this.converter);
            return map.get(key);
        }

        public static class BitCounter implements Iterable<Level> {

            public final int size;
            public long bits;

            public BitCounter(int n) {
                n++;

                // For n = 5, n + 1 = 6 is 110 in binary, so size = floor(log2 6) = 2 and bits
                // keeps only the bits below the highest one, binary 10 = 2.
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
                        // Levels run from size - 1 down to 0. A set bit makes build add a red node
                        // as well as the black one, and count is 2^level, read before level is
                        // decremented.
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

        public static class Level {
            public boolean red;
            public int count;
        }
    }

}
