/*
 * The color is fixed by the class, so every recolor builds a new node of the other class.
 */
package app.rbtree;

/** Red node. */
public final class RedValueNode<K, V> extends ValueNode<K, V> {

    public RedValueNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public Color color() {
        return Color.RED;
    }
}
