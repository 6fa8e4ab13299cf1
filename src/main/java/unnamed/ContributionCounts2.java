/*
 * An immutable pair of book and audiobook contribution counts with value equality. Two instances
 * are equal only when both counts match, and the hash uses the same two fields.
 */
package unnamed;

public final class ContributionCounts2 {
    public final int bookContributionCount;
    public final int audiobookContributionCount;

    public ContributionCounts2(int bookContributionCount2, int audiobookContributionCount2) {
        this.bookContributionCount = bookContributionCount2;
        this.audiobookContributionCount = audiobookContributionCount2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also returns false for null.
        if (!(other instanceof ContributionCounts2)) {
            return false;
        }
        ContributionCounts2 another = (ContributionCounts2) other;
        if (this.bookContributionCount != another.bookContributionCount) {
            return false;
        }
        return this.audiobookContributionCount == another.audiobookContributionCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so counts (2, 3) hash to 2*31 + 3 = 65. The
        // multiplier keeps (3, 2), which hashes to 95, apart from it.
        return (Integer.hashCode(this.bookContributionCount) * 31) + Integer.hashCode(this.audiobookContributionCount);
    }

    @Override
    public final String toString() {
        // The printed name is ContributionCounts, without the 2 suffix.
        return "ContributionCounts(bookContributionCount=" + this.bookContributionCount + ", audiobookContributionCount=" + this.audiobookContributionCount + ")";
    }
}
