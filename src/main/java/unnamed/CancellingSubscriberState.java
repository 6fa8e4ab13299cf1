/*
 * Immutable value wrapping one long, dateSec; equals and hashCode depend on that long alone, so
 * instances built from the same value are equal and hash alike.
 */
package unnamed;

public final class CancellingSubscriberState extends AbstractModelBase {
    public final long dateSec;

    public CancellingSubscriberState(long dateSec) {
        this.dateSec = dateSec;
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithLong("CancellingGooglePlaySubscriberWithoutUnlocks(dateSec=", this.dateSec, ")");
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.dateSec);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof CancellingSubscriberState)) {
            return false;
        }
        CancellingSubscriberState cancellingSubscriberState = (CancellingSubscriberState) other;
        return this.dateSec == cancellingSubscriberState.dateSec;
    }
}
