/*
 * Value object for a duration in whole hours. Equality, hashing and the text form depend on the
 * hours field alone.
 */
package unnamed;

public final class HoursOnly extends DurationEstimate {

    public final int hours;

    public HoursOnly(int hours) {
        super();
        this.hours = hours;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof HoursOnly)) {
            return false;
        }
        HoursOnly grammarElement = (HoursOnly)object;
        return hours == grammarElement.hours;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so HoursOnly(3) hashes to 3.
        return Integer.hashCode(hours);
    }

    @Override
    public final String toString() {
        return TextFormat.wrap(this.hours, "HoursOnly(hours=", ")");
    }
}
