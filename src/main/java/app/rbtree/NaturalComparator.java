/*
 * Compares by casting the first argument to Comparable and calling compareTo with the second; a
 * first argument that is not Comparable throws ClassCastException.
 */
package app.rbtree;

import java.util.Comparator;

public class NaturalComparator<A extends Comparable<A>> implements Comparator {

    public static NaturalComparator NATURAL = new NaturalComparator();

    @Override
    public int compare(Object left, Object right) {
        Comparable<A> l = (Comparable<A>) left;

        return l.compareTo((A) right);
    }
}
