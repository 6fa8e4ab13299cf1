/*
 * Value type carrying the number of remaining days.
 */
package unnamed;

public final class DrmExpiringInValue extends DateFormatter {
    public final int remainingDays;

    public DrmExpiringInValue(final int remainingDays) {
        super();
        this.remainingDays = remainingDays;
    }

    /**
     * Two instances are equal exactly when their remainingDays match, consistent with hashCode
     * below.
     */
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrmExpiringInValue)) {
            return false;
        }
        final DrmExpiringInValue drmExpiringInValue = (DrmExpiringInValue) o;
        return this.remainingDays == drmExpiringInValue.remainingDays;
    }

    public final int hashCode() {
        return Integer.hashCode(this.remainingDays);
    }

    public final String toString() {
        // Built by ReadingFilter.concatWithInt from the count placed between the two fixed text
        // pieces.
        return ReadingFilter.concatWithInt(this.remainingDays, "DrmExpiringIn(remainingDays=", ")");
    }
}
