package app.rbtree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Sorted map of K to V, ordered by getComparator(). Changes return a new map and leave this one as
 * it was.
 */
public abstract class ImmutableSortedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /** Returns the map without key. */
    public abstract ImmutableSortedMap<K, V> remove(K key);

    /** Iterates from the largest key to the smallest. */
    public abstract Iterator<Map.Entry<K, V>> reverseIterator();

    public abstract boolean containsKey(K key);

    public abstract V get(K key);

    public abstract boolean isEmpty();

    @Override
    public abstract Iterator<Map.Entry<K, V>> iterator();

    public abstract Comparator<K> getComparator();

    /** Smallest key. */
    public abstract K getMinKey();

    /** Largest key. */
    public abstract K getMaxKey();

    /** Largest key smaller than key. */
    public abstract K getPredecessorKey(K key);

    public abstract int size();

    /** Visits every entry in key order. */
    public abstract void inOrderTraversal(TreeNode.NodeVisitor<K, V> visitor);

    /** Returns the map with key set to value. */
    public abstract ImmutableSortedMap<K, V> insert(K key, V value);

    public static class Translators {

        /** Translates a key of type A into the key of type B that a value map is read with. */
        public interface KeyTranslator<A, B> {
            B translate(A key);
        }

        public static final KeyTranslator IDENTITY = new IdentityTranslator();
    }
}
