package app.rbtree;

/** Red node. */
public final class i_2<K, V> extends j<K, V> {

    public i_2(K key, V value, h_2<K, V> left, h_2<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public a_2 color() {
        return a_2.RED;
    }
}
