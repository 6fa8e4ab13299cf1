/*
 * Represents None. Every instance equals every other, all share one fixed hash code, and each
 * prints as None. NONE is the shared instance, built with id 29.
 */
package unnamed;

public final class NoneValue extends AnalyticsLogger2 {

    public static final NoneValue NONE = new NoneValue(29);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NoneValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1496887775;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public NoneValue(int id) {
        super(id);
    }
}
