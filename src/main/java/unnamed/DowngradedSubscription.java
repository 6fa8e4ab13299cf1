/*
 * Value object for one dateSec timestamp; equality and hash follow that long alone.
 */
package unnamed;

public final class DowngradedSubscription extends AbstractModelBase {

    public final long dateSec;

    public DowngradedSubscription(long dateSec) {
        this.dateSec = dateSec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DowngradedSubscription) || this.dateSec != ((DowngradedSubscription) obj).dateSec) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.dateSec);
    }

    @Override
    public final String toString() {
        // toString prints DowngradingSubscriberNoUnlocks(dateSec=...), a label that differs from
        // the class name.
        return ReadingFilter.concatWithLong("DowngradingSubscriberNoUnlocks(dateSec=", this.dateSec, ")");
    }
}
