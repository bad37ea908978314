package app.rbtree;

/** Black node. */
public final class f_2<K, V> extends j<K, V> {

    public f_2(K key, V value, h_2<K, V> left, h_2<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public a_2 color() {
        return a_2.BLACK;
    }
}
