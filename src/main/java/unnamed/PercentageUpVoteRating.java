/*
 * A value pair of an up-vote percentage and a total ratings count; equality, hash and string all
 * use both ints.
 */
package unnamed;

public final class PercentageUpVoteRating extends ClasspathLoader {
    public final int upVotePercent;
    public final int totalRatingsCount;

    public PercentageUpVoteRating(int upVotePercent, int totalRatingsCount) {
        this.upVotePercent = upVotePercent;
        this.totalRatingsCount = totalRatingsCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentageUpVoteRating)) {
            return false;
        }
        PercentageUpVoteRating percentageUpVoteRating = (PercentageUpVoteRating) obj;
        // Two ratings are equal only when both ints match; the constructor stores the values as
        // given, with no range check.
        return this.upVotePercent == percentageUpVoteRating.upVotePercent && this.totalRatingsCount == percentageUpVoteRating.totalRatingsCount;
    }

    @Override
    public final int hashCode() {
        // E.g. percent 80 and count 10 give 80 * 31 + 10 = 2490.
        return Integer.hashCode(this.totalRatingsCount) + (Integer.hashCode(this.upVotePercent) * 31);
    }

    @Override
    public final String toString() {
        return ReadingFilter.joinTwoInts(this.upVotePercent, "PercentageUpVoteRating(upVotePercent=", ", totalRatingsCount=", this.totalRatingsCount, ")");
    }
}
