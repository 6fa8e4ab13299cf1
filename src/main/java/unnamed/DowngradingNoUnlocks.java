/*
 * Value object holding one unlock refresh timestamp as a long. Equality, hashing and the text form
 * all depend on that field alone.
 */
package unnamed;

public final class DowngradingNoUnlocks extends MetadataLogUtils {

    public final long unlockRefreshDate;

    public DowngradingNoUnlocks(long j) {
        super();
        this.unlockRefreshDate = j;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DowngradingNoUnlocks)) {
            return false;
        }
        DowngradingNoUnlocks other = (DowngradingNoUnlocks) object;
        if (unlockRefreshDate != other.unlockRefreshDate) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low halves with XOR, so equal timestamps always hash
        // alike.
        return Long.hashCode(unlockRefreshDate);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("DowngradingNoUnlocks(unlockRefreshDate=", unlockRefreshDate, ")");
    }
}
