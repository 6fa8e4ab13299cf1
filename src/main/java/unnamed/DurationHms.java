/*
 * Value type with equality over all three fields and a labelled string form.
 */
package unnamed;

/**
 * Represents parts of a duration (hours, minutes, seconds).
 */
public final class DurationHms extends DurationValue {
    public final int hours;
    public final int minutes;
    public final int seconds;

    public DurationHms(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DurationHms)) {
            return false;
        }
        DurationHms other = (DurationHms) obj;
        if (this.hours != other.hours) {
            return false;
        }
        if (this.minutes != other.minutes) {
            return false;
        }
        return this.seconds == other.seconds;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.hours) * 31;
        // The hours hash, already multiplied by 31, is passed with the minutes and 31 to
        // HashCombiner.combineInt, and the seconds hash is added to that result last.
        int combined = HashCombiner.combineInt(this.minutes, result, 31);
        return Integer.hashCode(this.seconds) + combined;
    }

    @Override
    public final String toString() {
        // The helpers receive the text pieces Hours(hours=, , minutes= and , seconds= together
        // with the three values, and then the closing parenthesis.
        return ObjectHelpers.appendIntAndClose(ReadingFilter.appendTwoInts(this.hours, "Hours(hours=", ", minutes=", this.minutes, ", seconds="), this.seconds, ")");
    }
}
