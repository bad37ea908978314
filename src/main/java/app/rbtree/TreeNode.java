package app.rbtree;

import java.util.Comparator;

/**
 * Node of a left-leaning red-black tree. Nodes are not changed once built: insert, remove and copy
 * return new nodes.
 */
public interface TreeNode<K, V> {

    enum Color {RED, BLACK}

    /** Visits entries in key order. */
    interface NodeVisitor<K, V> {
        void visit(K key, V value);
    }

    /** Left child, the smaller keys. */
    TreeNode<K, V> getLeft();

    /** Right child, the larger keys. */
    TreeNode<K, V> getRight();

    /** Inserts key, or replaces its value. */
    TreeNode<K, V> insert(K key, V value, Comparator<K> comparator);

    /** Removes key. */
    TreeNode<K, V> remove(K key, Comparator<K> comparator);

    /** Copies this node; a null argument keeps this node's own. */
    TreeNode<K, V> copy(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right);

    void inOrderTraversal(NodeVisitor<K, V> visitor);

    K getKey();

    V getValue();

    boolean isEmpty();

    int size();

    /** Node with the largest key. */
    TreeNode<K, V> getMax();

    /** Node with the smallest key. */
    TreeNode<K, V> getMin();
}
