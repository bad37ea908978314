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
public class d_2<K, V> implements Iterator<Map.Entry<K, V>> {

    public final Deque<h_2<K, V>> stack = new ArrayDeque<>();
    public final boolean reverse;

    public d_2(h_2<K, V> root, K startKey, Comparator<K> comparator, boolean reverse) {
        this.reverse = reverse;
        h_2<K, V> node = root;
        while (!node.isEmpty()) {
            int cmp = startKey == null ? 1 : (reverse ? comparator.compare(startKey, node.getKey()) : comparator.compare(node.getKey(), startKey));
            if (cmp < 0) {
                // Before the start: only the far side can hold keys to visit.
                node = reverse ? node.a() : node.e();
            } else {
                stack.push(node);
                if (cmp == 0) {
                    break;
                }
                node = reverse ? node.e() : node.a();
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    @Override
    public Map.Entry<K, V> next() {
        h_2<K, V> node = stack.pop();
        Map.Entry<K, V> entry = new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
        for (h_2<K, V> next = reverse ? node.a() : node.e(); !next.isEmpty(); next = reverse ? next.e() : next.a()) {
            stack.push(next);
        }
        return entry;
    }
}
