/*
 * Value object holding trialDaysCount; equality, hash and text form all come from that single int.
 */
package unnamed;

public final class NonSubscriberTrialState extends AbstractModelBase {
    public final int trialDaysCount;

    public NonSubscriberTrialState(int trialDaysCount) {
        this.trialDaysCount = trialDaysCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NonSubscriberTrialState)) {
            return false;
        }
        return this.trialDaysCount == ((NonSubscriberTrialState) obj).trialDaysCount;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 7 hashes to 7.
        return Integer.hashCode(this.trialDaysCount);
    }

    @Override
    public final String toString() {
        // The text label is NonSubscriberWithTrialsViewingPremiumDoc, not the class name, so
        // search logs for that prefix.
        return ReadingFilter.concatWithInt(this.trialDaysCount, "NonSubscriberWithTrialsViewingPremiumDoc(trialDaysCount=", ")");
    }
}
