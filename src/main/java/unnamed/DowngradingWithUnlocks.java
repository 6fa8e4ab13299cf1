/*
 * Immutable value holding a count of available unlocks and a refresh time as a long. Equality,
 * hashing and the text form are all built from both fields.
 */
package unnamed;

public final class DowngradingWithUnlocks extends MetadataLogUtils {
    public final int unlocksAvailable;
    public final long unlockRefreshDate;

    public DowngradingWithUnlocks(int i, long j) {
        this.unlocksAvailable = i;
        this.unlockRefreshDate = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so null is rejected here too.
        if (!(obj instanceof DowngradingWithUnlocks)) {
            return false;
        }
        DowngradingWithUnlocks downgradingWithUnlocks = (DowngradingWithUnlocks) obj;
        return this.unlocksAvailable == downgradingWithUnlocks.unlocksAvailable && this.unlockRefreshDate == downgradingWithUnlocks.unlockRefreshDate;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the count's hash plus the long's hash; for example, count 2 and
        // time 0 give 62.
        return Long.hashCode(this.unlockRefreshDate) + (Integer.hashCode(this.unlocksAvailable) * 31);
    }

    @Override
    public final String toString() {
        return ReadingFilter.builderWithIntAndLong(this.unlockRefreshDate, "DowngradingWithUnlocks(unlocksAvailable=", this.unlocksAvailable, ", unlockRefreshDate=").append(")").toString();
    }
}
