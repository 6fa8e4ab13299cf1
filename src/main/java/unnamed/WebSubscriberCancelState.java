/*
 * Value object holding one timestamp in seconds. Equality, hashing and the string form all depend
 * on that timestamp alone.
 */
package unnamed;

public final class WebSubscriberCancelState extends AbstractModelBase {
    public final long dateSec;

    public WebSubscriberCancelState(long dateSec) {
        this.dateSec = dateSec;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebSubscriberCancelState)) {
            return false;
        }
        // Two states are equal exactly when their second counts match.
        return this.dateSec == ((WebSubscriberCancelState) obj).dateSec;
    }

    public final int hashCode() {
        // Long's hash combines the high and low 32 bits with XOR, so equal timestamps always hash
        // alike.
        return Long.valueOf(this.dateSec).hashCode();
    }

    public final String toString() {
        return ReadingFilter.concatWithLong("CancellingWebSubscriberWithoutUnlocks(dateSec=", this.dateSec, ")");
    }
}
