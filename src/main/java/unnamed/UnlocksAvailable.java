/*
 * Model value for an unlock-credit state: the balance, the next renewal date in seconds and the
 * content preview type. Equality and hashing use all three fields, in that order.
 */
package unnamed;

public final class UnlocksAvailable extends AbstractModelBase {

    /**
     * Unlock credits balance.
     */
    public final int unlockBalance;

    public final long nextRenewalDateSeconds;

    /**
     * Compared by reference in equals, and it must be non-null for hashCode.
     */
    public final PreviewMode contentPreviewType;

    public UnlocksAvailable(int unlockBalance, long nextRenewalDateSeconds, PreviewMode contentPreviewType) {
        this.unlockBalance = unlockBalance;
        this.nextRenewalDateSeconds = nextRenewalDateSeconds;
        this.contentPreviewType = contentPreviewType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof UnlocksAvailable)) { return false; }
        UnlocksAvailable o = (UnlocksAvailable) other;
        return unlockBalance == o.unlockBalance
            && nextRenewalDateSeconds == o.nextRenewalDateSeconds
            && contentPreviewType == o.contentPreviewType;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash: balance 2 and renewal 0 give 31*62 = 1922 plus the preview
        // type's hash.
        int result = Integer.hashCode(unlockBalance);
        result = 31 * result + Long.hashCode(nextRenewalDateSeconds);
        result = 31 * result + contentPreviewType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UnlocksAvailable("
            + "unlockBalance=" + unlockBalance
            + ", nextRenewalDateSeconds=" + nextRenewalDateSeconds
            + ", contentPreviewType=" + contentPreviewType
            + ")";
    }

}
