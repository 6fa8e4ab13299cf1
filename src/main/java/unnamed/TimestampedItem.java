/*
 * Orders items by timestamp and breaks ties by ascending index.
 */
package unnamed;

public final class TimestampedItem implements Comparable {
    public final Action3 key;
    public final Long timestamp;
    public final int index;

    public TimestampedItem(Action3 key, Long l, int i) {
        this.key = key;
        this.timestamp = l;
        this.index = i;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        TimestampedItem other = (TimestampedItem) obj;
        // Equal timestamps fall back to index, so 0 is returned only when both timestamp and index
        // match.
        int compareTo = this.timestamp.compareTo(other.timestamp);
        if (compareTo == 0) {
            int i = this.index;
            int i2 = other.index;
            if (i >= i2) {
                return i == i2 ? 0 : 1;
            }
            return -1;
        }
        return compareTo;
    }
}
