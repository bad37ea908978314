package app.rbtree;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;

/**
 * In-order iterator over a tree, from startKey on (from the first key when it is null), or
 * backwards from it when reverse is set.
 */
public class TreeIterator<K, V> implements Iterator<Map.Entry<K, V>> {

    public final Deque<TreeNode<K, V>> stack = new ArrayDeque<>();
    public final boolean reverse;

    public TreeIterator(TreeNode<K, V> root, K startKey, Comparator<K> comparator, boolean reverse) {
        this.reverse = reverse;
        TreeNode<K, V> node = root;
        while (!node.isEmpty()) {
            int cmp = startKey == null ? 1 : (reverse ? comparator.compare(startKey, node.getKey()) : comparator.compare(node.getKey(), startKey));
            if (cmp < 0) {
                // Before the start: only the far side can hold keys to visit.
                node = reverse ? node.getLeft() : node.getRight();
            } else {
                stack.push(node);
                if (cmp == 0) {
                    break;
                }
                node = reverse ? node.getRight() : node.getLeft();
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public Map.Entry<K, V> next() {
        TreeNode<K, V> node = stack.pop();
        Map.Entry<K, V> entry = new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
        for (TreeNode<K, V> next = reverse ? node.getLeft() : node.getRight(); !next.isEmpty(); next = reverse ? next.getRight() : next.getLeft()) {
            stack.push(next);
        }
        return entry;
    }
}
