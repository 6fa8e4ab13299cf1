/*
 * Immutable sleep-timer sheet event carrying a target time in milliseconds; equality, hashing and
 * the printed text all depend on that single value.
 */
package unnamed;

public final class AddOneMinuteEffect implements SleepTimerSheetEvent {
    public final long destinationValueMillis;

    public AddOneMinuteEffect(long destinationValueMillis) {
        this.destinationValueMillis = destinationValueMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AddOneMinuteEffect)) {
            return false;
        } else {
            AddOneMinuteEffect effect = (AddOneMinuteEffect)other;
            return this.destinationValueMillis == effect.destinationValueMillis;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.destinationValueMillis);
    }

    /**
     * Joins prefix, number and closing parenthesis, giving text such as
     * AddOneMinute(destinationValueMillis=60000).
     */
    @Override
    public final String toString() {
        return ReadingFilter.joinLong("AddOneMinute(destinationValueMillis=", this.destinationValueMillis, ")");
    }
}
