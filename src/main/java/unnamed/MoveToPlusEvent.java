/*
 * Event holding one long transition date; two events are equal only when the dates match, and
 * hashing and the string form use the same field.
 */
package unnamed;

public final class MoveToPlusEvent extends RestrictionSet {
    public final long transitionDate;

    public MoveToPlusEvent(long j) {
        this.transitionDate = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveToPlusEvent)) {
            return false;
        }
        if (this.transitionDate == ((MoveToPlusEvent) obj).transitionDate) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so equal dates give equal
        // hashes.
        return Long.hashCode(this.transitionDate);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("MoveToPlus(transitionDate=", this.transitionDate, ")");
    }
}
