/*
 * Value object for a trial day count, compared and hashed by that count alone.
 */
package unnamed;

public final class NonSubscriberWithTrials extends AbstractModelBase {
    public final int trialDaysCount;

    public NonSubscriberWithTrials(final int trialDaysCount) {
        this.trialDaysCount = trialDaysCount;
    }

    @Override
    public final boolean equals(final Object o) {
        // Two instances are equal exactly when their counts match, such as 7 and 7.
        return this == o || (o instanceof NonSubscriberWithTrials && this.trialDaysCount == ((NonSubscriberWithTrials)o).trialDaysCount);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so a count of 7 hashes to 7.
        return Integer.hashCode(this.trialDaysCount);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.trialDaysCount, "NonSubscriberWithTrials(trialDaysCount=", ")");
    }
}
