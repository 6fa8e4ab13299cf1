/*
 * Immutable value for a duration given as a whole number of minutes. Two instances are equal
 * exactly when their minute counts match.
 */
package unnamed;

public final class MinutesOnly extends DurationEstimate {
    public final int minutes;

    public MinutesOnly(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesOnly)) {
            return false;
        }
        return this.minutes == ((MinutesOnly) obj).minutes;
    }

    @Override
    public final int hashCode() {
        // The minute count is used directly as the hash, which is consistent with equals.
        return this.minutes;
    }

    @Override
    public final String toString() {
        return TextFormat.wrap(this.minutes, "MinutesOnly(minutes=", ")");
    }
}
