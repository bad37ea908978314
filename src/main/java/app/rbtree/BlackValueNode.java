/*
 * The color is fixed by the class, so ValueNode.isRed tests the node's class rather than a field.
 */
package app.rbtree;

/** Black node. */
public final class BlackValueNode<K, V> extends ValueNode<K, V> {

    public BlackValueNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public Color color() {
        return Color.BLACK;
    }
}
