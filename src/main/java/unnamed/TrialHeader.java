/*
 * Header value that carries the number of trial days left, with equality, hash and string form
 * based only on that count.
 */
package unnamed;

public final class TrialHeader extends HeaderBase {
    public final int trialDaysLeft;

    public TrialHeader(int trialDaysLeft) {
        super();
        this.trialDaysLeft = trialDaysLeft;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        label23: {
            // The same instance, or another TrialHeader with the same count, gives true; anything
            // else, null included, gives false.
            if (this != o) {
                if (o instanceof TrialHeader) {
                    TrialHeader other = (TrialHeader)o;
                    if (this.trialDaysLeft == other.trialDaysLeft) {
                        break label23;
                    }
                }

                result = false;
                return result;
            }

        }

        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so equal counts give equal hashes.
        return Integer.hashCode(this.trialDaysLeft);
    }

    @Override
    public final String toString() {
        int days = this.trialDaysLeft;
        // The count, the prefix and ")" are passed to ReadingFilter.concatWithInt, whose result is
        // the string.
        return ReadingFilter.concatWithInt(days, "HeaderDowngradeTrial(trialDaysLeft=", ")");
    }
}
