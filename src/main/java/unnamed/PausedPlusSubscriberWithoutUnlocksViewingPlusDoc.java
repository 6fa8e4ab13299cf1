/*
 * Value type holding one dateSec timestamp; two instances are equal exactly when their timestamps
 * match.
 */
package unnamed;

public final class PausedPlusSubscriberWithoutUnlocksViewingPlusDoc extends AbstractModelBase {
    public final long dateSec;

    public PausedPlusSubscriberWithoutUnlocksViewingPlusDoc(long j) {
        this.dateSec = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PausedPlusSubscriberWithoutUnlocksViewingPlusDoc)) {
            return false;
        }
        return this.dateSec == ((PausedPlusSubscriberWithoutUnlocksViewingPlusDoc) obj).dateSec;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low halves of dateSec, so equal timestamps always hash
        // equally.
        return Long.hashCode(this.dateSec);
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, the dateSec value and a closing parenthesis.
        return ReadingFilter.concatWithLong("PausedPlusSubscriberWithoutUnlocksViewingPlusDoc(dateSec=", this.dateSec, ")");
    }
}
