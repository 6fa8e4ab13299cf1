/*
 * Immutable timeline: an offset in milliseconds and its items, stored sorted by the shared
 * comparator. EMPTY is the instance with offset 0 and no items.
 */
package unnamed;

import java.util.List;

public final class Timeline2 {
    public static final KeyComparator BUNDLER;
    public static final Timeline2 EMPTY;
    public static final String KEY_FIELD_0;
    public static final String KEY_FIELD_1;
    public final ImmutableObjectArrayList items;
    public final long offsetMs;

    static {
        // Items are ordered by the key from KeyFunction1(1) in natural order.
        BUNDLER = new KeyComparator(new KeyFunction1(1), ComparatorHolder.NATURAL);
        ListSentinel sentinel = ControllerInfoList.SENTINEL;
        Timeline2 timeline2 = new Timeline2(0L, ImmutableObjectArrayList.EMPTY);
        EMPTY = timeline2;
        String tag = BundleUtils.TAG;
        // In base 36 these are "0" and "1".
        KEY_FIELD_0 = Integer.toString(0, 36);
        KEY_FIELD_1 = Integer.toString(1, 36);
    }

    public Timeline2(long offsetMs, List items) {
        // Whatever list is passed in, the items are stored as the sorted result from sortedBy.
        this.items = ControllerInfoList.sortedBy(BUNDLER, items);
        this.offsetMs = offsetMs;
    }
}
