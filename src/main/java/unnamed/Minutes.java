/*
 * Wraps a whole number of minutes as a value: two Minutes are equal exactly when their counts
 * match, the hash is the count's, and toString passes the count with the prefix Minutes(minutes=
 * and the suffix ) to TextUtil.wrap.
 */
package unnamed;

public final class Minutes extends DurationBase2 {
    public final int minutes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Minutes)) {
            return false;
        }
        if (this.minutes != ((Minutes) obj).minutes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.minutes);
    }

    public Minutes(int i) {
        this.minutes = i;
    }

    @Override
    public final String toString() {
        return TextUtil.wrap(this.minutes, "Minutes(minutes=", ")");
    }
}
