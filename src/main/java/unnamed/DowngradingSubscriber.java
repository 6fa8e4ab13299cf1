/*
 * Value holding a date in seconds. Equality and the hash use only that field, and toString prints
 * it under the name DowngradingSubscriberNoUnlocks.
 */
package unnamed;

public final class DowngradingSubscriber extends AbstractModelBase {

    public final long dateSeconds;

    public DowngradingSubscriber(long dateSeconds) {
        this.dateSeconds = dateSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof DowngradingSubscriber)) { return false; }
        DowngradingSubscriber o = (DowngradingSubscriber) other;
        return dateSeconds == o.dateSeconds;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, which keeps it consistent with
        // equals.
        return Long.hashCode(dateSeconds);
    }

    @Override
    public String toString() {
        return "DowngradingSubscriberNoUnlocks(dateSec=" + dateSeconds + ")";
    }

}
