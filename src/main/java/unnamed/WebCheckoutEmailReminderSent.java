/*
 * Trial event holding the number of days since the trial started, with value semantics. Two
 * instances are equal exactly when their day counts match, and toString builds its text through
 * ReadingFilter.concatWithInt from the count and a fixed prefix and suffix.
 */
package unnamed;

public final class WebCheckoutEmailReminderSent extends TrialEvent {
    public final int daysSinceTrialStarts;

    public WebCheckoutEmailReminderSent(int daysSinceTrialStarts) {
        this.daysSinceTrialStarts = daysSinceTrialStarts;
    }

    @Override
    public final boolean equals(Object object) {
        boolean z;
        if (this == object) {
            return true;
        }
        if (!(object instanceof WebCheckoutEmailReminderSent)) {
            return false;
        }
        int days = this.daysSinceTrialStarts;
        // Only the day count is compared; any state in TrialEvent plays no part in equality.
        if (days != ((WebCheckoutEmailReminderSent) object).daysSinceTrialStarts) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a day count of 7 hashes to 7, which is
        // consistent with equals.
        return Integer.hashCode(this.daysSinceTrialStarts);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(this.daysSinceTrialStarts, "WebCheckoutEmailReminderSent(daysSinceTrialStarts=", ")");
    }
}
