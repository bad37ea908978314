package app.rbtree;

import java.util.Comparator;

/** The empty tree. It counts as black. */
public final class g_2<K, V> implements h_2<K, V> {

    public static final g_2 a = new g_2();

    @Override
    public h_2<K, V> a() {
        return this;
    }

    @Override
    public h_2<K, V> e() {
        return this;
    }

    @Override
    public h_2<K, V> b(K key, V value, Comparator<K> comparator) {
        return new i_2<>(key, value, null, null);
    }

    @Override
    public h_2<K, V> g(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public h_2<K, V> d(K key, V value, a_2 color, h_2<K, V> left, h_2<K, V> right) {
        return this;
    }

    @Override
    public void f(b_2<K, V> visitor) {
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public h_2<K, V> h() {
        return this;
    }

    @Override
    public h_2<K, V> i() {
        return this;
    }
}
