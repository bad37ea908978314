package app.rbtree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Sorted map of K to V, ordered by l(). Changes return a new map and leave this one as it was.
 */
public abstract class c_2<K, V> implements Iterable<Map.Entry<K, V>> {

    /** Returns the map without key. */
    public abstract c_2<K, V> w(K key);

    /** Iterates from the largest key to the smallest. */
    public abstract Iterator<Map.Entry<K, V>> T();

    public abstract boolean e(K key);

    public abstract V f(K key);

    public abstract boolean isEmpty();

    @Override
    public abstract Iterator<Map.Entry<K, V>> iterator();

    public abstract Comparator<K> l();

    /** Smallest key. */
    public abstract K o();

    /** Largest key. */
    public abstract K q();

    /** Largest key smaller than key. */
    public abstract K r(K key);

    public abstract int size();

    /** Visits every entry in key order. */
    public abstract void t(h_2.b_2<K, V> visitor);

    /** Returns the map with key set to value. */
    public abstract c_2<K, V> u(K key, V value);

    public static class a_2 {

        /** Translates a key of type A into the key of type B that a value map is read with. */
        public interface a_3<A, B> {
            B a(A key);
        }

        public static final a_3 a = new m0.d_2();
    }
}
