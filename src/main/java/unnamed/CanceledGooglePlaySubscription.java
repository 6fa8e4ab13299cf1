/*
 * Value object for one unlockRefreshDate. Two instances are equal exactly when those longs match,
 * and the hash is the long's hash.
 */
package unnamed;

public final class CanceledGooglePlaySubscription extends MetadataLogUtils {

    public final long unlockRefreshDate;

    public CanceledGooglePlaySubscription(long unlockRefreshDate) {
        this.unlockRefreshDate = unlockRefreshDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanceledGooglePlaySubscription) || this.unlockRefreshDate != ((CanceledGooglePlaySubscription) obj).unlockRefreshDate) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.unlockRefreshDate);
    }

    @Override
    public final String toString() {
        // The printed label is CanceledGooglePlaySubscriberNoUnlocks, so output shows that text
        // followed by the date value.
        return StringFormats.join("CanceledGooglePlaySubscriberNoUnlocks(unlockRefreshDate=", this.unlockRefreshDate, ")");
    }
}
