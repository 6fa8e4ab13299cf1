/*
 * Value object holding one int, creditAccrualDate, from which its equality, hash and text form are
 * all derived.
 */
package unnamed;

public final class CancelSubscriberNoUnlocks extends CancelingSubscriberBase {
    public final int creditAccrualDate;

    public CancelSubscriberNoUnlocks(final int creditAccrualDate) {
        this.creditAccrualDate = creditAccrualDate;
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o)
            return true;
        // instanceof also rejects null, and since the class is final no subclass can make equals
        // asymmetric.
        if(!(o instanceof CancelSubscriberNoUnlocks))
            return false;

        final CancelSubscriberNoUnlocks other = (CancelSubscriberNoUnlocks) o;
        return this.creditAccrualDate == other.creditAccrualDate;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal dates always give equal hashes, as
        // equals requires.
        return Integer.hashCode(this.creditAccrualDate);
    }

    @Override
    public final String toString() {
        // The text is built by ReadingFilter.concatWithInt from the date and a fixed prefix and
        // suffix.
        return ReadingFilter.concatWithInt(
                this.creditAccrualDate,
                "CancelingGooglePlaySubscriberNoUnlocks(creditAccrualDate=",
                ")");
    }
}
