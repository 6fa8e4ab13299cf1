package unnamed;

/**
 * An event value carrying one interest id, with equality and hashing based on that id alone.
 */
public final class OpenInterestId extends AnalyticsLogger2 {
    public final int interestId;

    public OpenInterestId(int interestId) {
        super(29);
        this.interestId = interestId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenInterestId)) {
            return false;
        }
        return this.interestId == ((OpenInterestId) obj).interestId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.interestId);
    }

    @Override
    public final String toString() {
        // The text comes from ReadingFilter.concatWithInt, given the id, a prefix and a closing
        // parenthesis.
        return ReadingFilter.concatWithInt(this.interestId, "OpenInterest(interestId=", ")");
    }
}
