/*
 * Pairs a ClassificationEntry with an int index and exposes a shared static SortComparator2 as
 * POOL.
 */
package unnamed;

public final class Slot {
    public static final SortComparator2 POOL = new SortComparator2(4);
    public final ClassificationEntry key;
    public final int index;

    public Slot(ClassificationEntry key, int index) {
        this.key = key;
        this.index = index;
    }
}
