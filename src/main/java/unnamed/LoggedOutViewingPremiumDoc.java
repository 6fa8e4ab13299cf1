/*
 * Immutable model holding a trial day count. Equality, the hash and the text form all depend on
 * that single number.
 */
package unnamed;

public final class LoggedOutViewingPremiumDoc extends AbstractModelBase {
    public final int trialDaysCount;

    public LoggedOutViewingPremiumDoc(int i) {
        this.trialDaysCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // instanceof rejects null and other types before the counts are compared.
            return (obj instanceof LoggedOutViewingPremiumDoc) && this.trialDaysCount == ((LoggedOutViewingPremiumDoc) obj).trialDaysCount;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so equal counts always hash alike.
        return Integer.hashCode(this.trialDaysCount);
    }

    @Override
    public final String toString() {
        return ReadingFilter.join(this.trialDaysCount, "LoggedOutViewingPremiumDoc(trialDaysCount=", ")");
    }
}
