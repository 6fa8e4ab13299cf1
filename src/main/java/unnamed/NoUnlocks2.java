/*
 * Value holder for a renewal time in seconds, a PreviewMode and a pay-now flag, with equals,
 * hashCode and toString all built from those three fields.
 */
package unnamed;

public final class NoUnlocks2 extends AbstractModelBase {
    public final PreviewMode contentPreviewType;
    public final long nextRenewalDateSeconds;
    public final boolean payNowEligible;

    public NoUnlocks2(long nextRenewalDateSeconds, PreviewMode contentPreviewType, boolean payNowEligible) {
        this.nextRenewalDateSeconds = nextRenewalDateSeconds;
        this.contentPreviewType = contentPreviewType;
        this.payNowEligible = payNowEligible;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoUnlocks2)) {
            return false;
        }
        NoUnlocks2 noUnlocks2 = (NoUnlocks2) other;
        // contentPreviewType is compared by reference with ==.
        return this.nextRenewalDateSeconds == noUnlocks2.nextRenewalDateSeconds && this.contentPreviewType == noUnlocks2.contentPreviewType && this.payNowEligible == noUnlocks2.payNowEligible;
    }

    public int hashCode() {
        // Computes (Long.hashCode(seconds) * 31 + type hash) * 31 + Boolean.hashCode(flag); with
        // seconds 0, type hash h and true this is 31h + 1231, and contentPreviewType must be
        // non-null.
        return Boolean.hashCode(this.payNowEligible) + (((Long.hashCode(this.nextRenewalDateSeconds) * 31) + this.contentPreviewType.hashCode()) * 31);
    }

    public String toString() {
        return "NoUnlocks(nextRenewalDateSeconds=" + this.nextRenewalDateSeconds + ", contentPreviewType=" + this.contentPreviewType + ", payNowEligible=" + this.payNowEligible + ")";
    }
}
