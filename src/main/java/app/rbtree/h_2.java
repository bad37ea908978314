package app.rbtree;

import java.util.Comparator;

/**
 * Node of a left-leaning red-black tree. Nodes are not changed once built: b, g and d return new
 * nodes.
 */
public interface h_2<K, V> {

    enum a_2 {RED, BLACK}

    /** Visits entries in key order. */
    interface b_2<K, V> {
        void a(K key, V value);
    }

    /** Left child, the smaller keys. */
    h_2<K, V> a();

    /** Right child, the larger keys. */
    h_2<K, V> e();

    /** Inserts key, or replaces its value. */
    h_2<K, V> b(K key, V value, Comparator<K> comparator);

    /** Removes key. */
    h_2<K, V> g(K key, Comparator<K> comparator);

    /** Copies this node; a null argument keeps this node's own. */
    h_2<K, V> d(K key, V value, a_2 color, h_2<K, V> left, h_2<K, V> right);

    void f(b_2<K, V> visitor);

    K getKey();

    V getValue();

    boolean isEmpty();

    int size();

    /** Node with the largest key. */
    h_2<K, V> h();

    /** Node with the smallest key. */
    h_2<K, V> i();
}
