/*
 * The shared empty tree that sits below every leaf. Its children are itself, so chained getLeft or
 * getRight calls never give null. Its key and value are null and its size is 0. isRed is false for
 * it, so empty leaves count as black.
 */
package app.rbtree;

import java.util.Comparator;

/** The empty tree. It counts as black. */
public final class EmptyNode<K, V> implements TreeNode<K, V> {

    /**
     * Raw type, so one instance serves every K and V.
     */
    public static final EmptyNode INSTANCE = new EmptyNode();

    @Override
    public TreeNode<K, V> getLeft() {
        return this;
    }

    @Override
    public TreeNode<K, V> getRight() {
        return this;
    }

    @Override
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        // A new key enters as a red leaf. The ValueNode constructor turns the null children into
        // this empty node, and the caller's fixUp restores the tree rules.
        return new RedValueNode<>(key, value, null, null);
    }

    @Override
    public TreeNode<K, V> remove(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public TreeNode<K, V> copy(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right) {
        // Returns itself, so colorFlip over an empty child leaves that side empty.
        return this;
    }

    @Override
    public void inOrderTraversal(NodeVisitor<K, V> visitor) {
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
    public TreeNode<K, V> getMax() {
        return this;
    }

    @Override
    public TreeNode<K, V> getMin() {
        return this;
    }
}
