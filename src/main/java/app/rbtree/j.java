package app.rbtree;

import java.util.Comparator;

/**
 * Node that holds an entry. Null children stand for the empty tree. Insert and remove keep the
 * left-leaning red-black rules: no red right child, no two reds in a row, and the same number of
 * black nodes on every path.
 */
public abstract class j<K, V> implements h_2<K, V> {

    public final K key;
    public final V value;
    public h_2<K, V> left;
    public final h_2<K, V> right;

    public j(K key, V value, h_2<K, V> left, h_2<K, V> right) {
        this.key = key;
        this.value = value;
        this.left = left == null ? g_2.a : left;
        this.right = right == null ? g_2.a : right;
    }

    public abstract a_2 color();

    /** Sets the left child; only while a tree is being built. */
    public void t(h_2<K, V> left) {
        this.left = left;
    }

    @Override
    public h_2<K, V> a() {
        return left;
    }

    @Override
    public h_2<K, V> e() {
        return right;
    }

    @Override
    public j<K, V> d(K key, V value, a_2 color, h_2<K, V> left, h_2<K, V> right) {
        K k = key == null ? this.key : key;
        V v = value == null ? this.value : value;
        h_2<K, V> l = left == null ? this.left : left;
        h_2<K, V> r = right == null ? this.right : right;
        return (color == null ? color() : color) == a_2.RED ? new i_2<>(k, v, l, r) : new f_2<>(k, v, l, r);
    }

    @Override
    public h_2<K, V> b(K key, V value, Comparator<K> comparator) {
        int cmp = comparator.compare(key, this.key);
        j<K, V> n;
        if (cmp < 0) {
            n = d(null, null, null, left.b(key, value, comparator), null);
        } else if (cmp == 0) {
            n = d(key, value, null, null, null);
        } else {
            n = d(null, null, null, null, right.b(key, value, comparator));
        }
        return n.fixUp();
    }

    @Override
    public h_2<K, V> g(K key, Comparator<K> comparator) {
        j<K, V> n = this;
        if (comparator.compare(key, n.key) < 0) {
            if (!n.left.isEmpty() && !isRed(n.left) && !isRed(n.left.a())) {
                n = n.moveRedLeft();
            }
            n = n.d(null, null, null, n.left.g(key, comparator), null);
        } else {
            if (isRed(n.left)) {
                n = n.rotateRight();
            }
            if (!n.right.isEmpty() && !isRed(n.right) && !isRed(n.right.a())) {
                n = n.moveRedRight();
            }
            if (comparator.compare(key, n.key) == 0) {
                if (n.right.isEmpty()) {
                    return g_2.a;
                }
                h_2<K, V> smallest = n.right.i();
                n = n.d(smallest.getKey(), smallest.getValue(), null, null, ((j<K, V>) n.right).removeMin());
            } else {
                n = n.d(null, null, null, null, n.right.g(key, comparator));
            }
        }
        return n.fixUp();
    }

    public h_2<K, V> removeMin() {
        if (left.isEmpty()) {
            return g_2.a;
        }
        j<K, V> n = this;
        if (!isRed(n.left) && !isRed(n.left.a())) {
            n = n.moveRedLeft();
        }
        return n.d(null, null, null, ((j<K, V>) n.left).removeMin(), null).fixUp();
    }

    public j<K, V> moveRedLeft() {
        j<K, V> n = colorFlip();
        if (isRed(n.right.a())) {
            n = n.d(null, null, null, null, ((j<K, V>) n.right).rotateRight());
            n = n.rotateLeft().colorFlip();
        }
        return n;
    }

    public j<K, V> moveRedRight() {
        j<K, V> n = colorFlip();
        if (isRed(n.left.a())) {
            n = n.rotateRight().colorFlip();
        }
        return n;
    }

    public j<K, V> fixUp() {
        j<K, V> n = this;
        if (isRed(n.right) && !isRed(n.left)) {
            n = n.rotateLeft();
        }
        if (isRed(n.left) && isRed(n.left.a())) {
            n = n.rotateRight();
        }
        if (isRed(n.left) && isRed(n.right)) {
            n = n.colorFlip();
        }
        return n;
    }

    public j<K, V> rotateLeft() {
        j<K, V> newLeft = d(null, null, a_2.RED, null, right.a());
        return ((j<K, V>) right).d(null, null, color(), newLeft, null);
    }

    public j<K, V> rotateRight() {
        j<K, V> newRight = d(null, null, a_2.RED, left.e(), null);
        return ((j<K, V>) left).d(null, null, color(), null, newRight);
    }

    public j<K, V> colorFlip() {
        h_2<K, V> newLeft = left.d(null, null, opposite(left), null, null);
        h_2<K, V> newRight = right.d(null, null, opposite(right), null, null);
        return d(null, null, opposite(this), newLeft, newRight);
    }

    public static boolean isRed(h_2<?, ?> node) {
        return node instanceof i_2;
    }

    public static a_2 opposite(h_2<?, ?> node) {
        return isRed(node) ? a_2.BLACK : a_2.RED;
    }

    @Override
    public void f(b_2<K, V> visitor) {
        left.f(visitor);
        visitor.a(key, value);
        right.f(visitor);
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        return left.size() + 1 + right.size();
    }

    @Override
    public h_2<K, V> h() {
        return right.isEmpty() ? this : right.h();
    }

    @Override
    public h_2<K, V> i() {
        return left.isEmpty() ? this : left.i();
    }
}
