/*
 * A persistent left-leaning red-black node. insert and remove copy each node on the search path
 * and rebalance on the way back up, which leaves the old tree untouched. The color comes from the
 * subclass, so a recolor is always a new node made by copy. Each rotation, colorFlip and moveRed
 * helper returns a new subtree root, which the caller reassigns to n.
 */
package app.rbtree;

import java.util.Comparator;

/**
 * Node that holds an entry. Null children stand for the empty tree. Insert and remove keep the
 * left-leaning red-black rules: no red right child, no two reds in a row, and the same number of
 * black nodes on every path.
 */
public abstract class ValueNode<K, V> implements TreeNode<K, V> {

    public final K key;
    public final V value;
    public TreeNode<K, V> left;
    public final TreeNode<K, V> right;

    public ValueNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        this.key = key;
        this.value = value;
        // Nulls become the shared EmptyNode, so child fields are never null and child calls need
        // no null checks.
        this.left = left == null ? EmptyNode.INSTANCE : left;
        this.right = right == null ? EmptyNode.INSTANCE : right;
    }

    public abstract Color color();

    /** Sets the left child; only while a tree is being built. */
    public void setLeft(TreeNode<K, V> left) {
        this.left = left;
    }

    @Override
    public TreeNode<K, V> getLeft() {
        return left;
    }

    @Override
    public TreeNode<K, V> getRight() {
        return right;
    }

    @Override
    public ValueNode<K, V> copy(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right) {
        // A null argument keeps this node's own value, so copy cannot set anything to null. To
        // clear a child, pass EmptyNode.INSTANCE instead.
        K k = key == null ? this.key : key;
        V v = value == null ? this.value : value;
        TreeNode<K, V> l = left == null ? this.left : left;
        TreeNode<K, V> r = right == null ? this.right : right;
        return (color == null ? color() : color) == Color.RED ? new RedValueNode<>(k, v, l, r) : new BlackValueNode<>(k, v, l, r);
    }

    @Override
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        // Recurses into one side and copies this node with the new child. An equal key copies this
        // node with the new key and value. Example: inserting 5 under a black 10 whose left is
        // empty gives a red leaf 5 under a copy of the black 10.
        int cmp = comparator.compare(key, this.key);
        ValueNode<K, V> n;
        if (cmp < 0) {
            n = copy(null, null, null, left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            n = copy(key, value, null, null, null);
        } else {
            n = copy(null, null, null, null, right.insert(key, value, comparator));
        }
        return n.fixUp();
    }

    /**
     * Removes on the way down and rebalances on the way up. Before stepping into a child, the
     * helpers make that child or its left child red, so the matching node sits on a red link when
     * it is taken out. An absent key ends at EmptyNode.remove, which returns the empty tree.
     */
    @Override
    public TreeNode<K, V> remove(K key, Comparator<K> comparator) {
        ValueNode<K, V> n = this;
        if (comparator.compare(key, n.key) < 0) {
            if (!n.left.isEmpty() && !isRed(n.left) && !isRed(n.left.getLeft())) {
                n = n.moveRedLeft();
            }
            n = n.copy(null, null, null, n.left.remove(key, comparator), null);
        } else {
            if (isRed(n.left)) {
                n = n.rotateRight();
            }
            if (!n.right.isEmpty() && !isRed(n.right) && !isRed(n.right.getLeft())) {
                n = n.moveRedRight();
            }
            if (comparator.compare(key, n.key) == 0) {
                // Under the tree rules, an empty right child here means there is no left child
                // either, because a red left child was rotated right above. The node is a leaf and
                // drops out.
                if (n.right.isEmpty()) {
                    return EmptyNode.INSTANCE;
                }
                // An inner match takes the entry with the smallest key in its right subtree, and
                // that entry is then removed from the right. Example: removing 20 with 25 and 30
                // on the right leaves 25 here and 30 below it.
                TreeNode<K, V> smallest = n.right.getMin();
                n = n.copy(smallest.getKey(), smallest.getValue(), null, null, ((ValueNode<K, V>) n.right).removeMin());
            } else {
                n = n.copy(null, null, null, null, n.right.remove(key, comparator));
            }
        }
        return n.fixUp();
    }

    public TreeNode<K, V> removeMin() {
        if (left.isEmpty()) {
            return EmptyNode.INSTANCE;
        }
        ValueNode<K, V> n = this;
        if (!isRed(n.left) && !isRed(n.left.getLeft())) {
            n = n.moveRedLeft();
        }
        return n.copy(null, null, null, ((ValueNode<K, V>) n.left).removeMin(), null).fixUp();
    }

    /**
     * The flip borrows red from this node. If the right child has a red left child, that red is
     * rotated across to the left, and a second flip undoes the extra red.
     */
    public ValueNode<K, V> moveRedLeft() {
        ValueNode<K, V> n = colorFlip();
        if (isRed(n.right.getLeft())) {
            n = n.copy(null, null, null, null, ((ValueNode<K, V>) n.right).rotateRight());
            n = n.rotateLeft().colorFlip();
        }
        return n;
    }

    public ValueNode<K, V> moveRedRight() {
        ValueNode<K, V> n = colorFlip();
        if (isRed(n.left.getLeft())) {
            n = n.rotateRight().colorFlip();
        }
        return n;
    }

    /**
     * Restores the rules in this order: rotate a lone red right link left, rotate two reds in a
     * row on the left to the right, then flip two red children into a red parent. Each step can
     * create the case the next step handles. Example: a black 10 with a red right 20 becomes a
     * black 20 with a red left 10.
     */
    public ValueNode<K, V> fixUp() {
        ValueNode<K, V> n = this;
        if (isRed(n.right) && !isRed(n.left)) {
            n = n.rotateLeft();
        }
        if (isRed(n.left) && isRed(n.left.getLeft())) {
            n = n.rotateRight();
        }
        if (isRed(n.left) && isRed(n.right)) {
            n = n.colorFlip();
        }
        return n;
    }

    /**
     * The right child rises and keeps this node's color. This node becomes its red left child and
     * takes over the right child's former left subtree.
     */
    public ValueNode<K, V> rotateLeft() {
        ValueNode<K, V> newLeft = copy(null, null, Color.RED, null, right.getLeft());
        return ((ValueNode<K, V>) right).copy(null, null, color(), newLeft, null);
    }

    public ValueNode<K, V> rotateRight() {
        ValueNode<K, V> newRight = copy(null, null, Color.RED, left.getRight(), null);
        return ((ValueNode<K, V>) left).copy(null, null, color(), null, newRight);
    }

    public ValueNode<K, V> colorFlip() {
        TreeNode<K, V> newLeft = left.copy(null, null, opposite(left), null, null);
        TreeNode<K, V> newRight = right.copy(null, null, opposite(right), null, null);
        return copy(null, null, opposite(this), newLeft, newRight);
    }

    public static boolean isRed(TreeNode<?, ?> node) {
        return node instanceof RedValueNode;
    }

    public static Color opposite(TreeNode<?, ?> node) {
        return isRed(node) ? Color.BLACK : Color.RED;
    }

    @Override
    public void inOrderTraversal(NodeVisitor<K, V> visitor) {
        left.inOrderTraversal(visitor);
        visitor.visit(key, value);
        right.inOrderTraversal(visitor);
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
    public TreeNode<K, V> getMax() {
        return right.isEmpty() ? this : right.getMax();
    }

    @Override
    public TreeNode<K, V> getMin() {
        return left.isEmpty() ? this : left.getMin();
    }
}
