/*
 * Immutable pair of an unlock count and a refresh date, with equality, hashing and text form based
 * on both values.
 */
package unnamed;

public final class HasUnlocks extends MetadataLogUtils {
    public final int unlocksAvailable;
    public final long unlockRefreshDate;

    public HasUnlocks(final int unlocksAvailable, final long unlockRefreshDate) {
        this.unlocksAvailable = unlocksAvailable;
        this.unlockRefreshDate = unlockRefreshDate;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HasUnlocks)) {
            return false;
        }
        final HasUnlocks other = (HasUnlocks)o;
        return this.unlocksAvailable == other.unlocksAvailable && this.unlockRefreshDate == other.unlockRefreshDate;
    }

    @Override
    public final int hashCode() {
        // For example, 2 unlocks and date 5 give 2 * 31 + Long.hashCode(5) = 67.
        return this.unlocksAvailable * 31 + Long.hashCode(this.unlockRefreshDate);
    }

    @Override
    public final String toString() {
        // The closing parenthesis is appended after the helper has built the rest of the text.
        final StringBuilder obj = ReadingFilter.builderWithIntAndLong(this.unlockRefreshDate, "HasUnlocks(unlocksAvailable=", this.unlocksAvailable, ", unlockRefreshDate=");
        obj.append(")");
        return obj.toString();
    }
}
