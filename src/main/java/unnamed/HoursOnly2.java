/*
 * Value holding a count of hours. Equality and hash depend only on hours, and toString prints
 * HoursOnly(hours=N).
 */
package unnamed;

public final class HoursOnly2 extends ImageResource {
    public final int hours;

    public HoursOnly2(int hours) {
        this.hours = hours;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoursOnly2)) {
            return false;
        }
        return this.hours == ((HoursOnly2) obj).hours;
    }

    public int hashCode() {
        return Integer.hashCode(this.hours);
    }

    public String toString() {
        return ListHashCombiner.concatWithInt(this.hours, "HoursOnly(hours=", ")");
    }
}
