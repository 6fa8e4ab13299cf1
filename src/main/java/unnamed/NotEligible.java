/*
 * A singleton marker value: equals holds for any NotEligible instance, hashCode is a constant,
 * which keeps it consistent with equals, and toString is fixed; the shared INSTANCE is built with
 * 12.
 */
package unnamed;

public final class NotEligible extends BaseUtils {
    public static final NotEligible INSTANCE = new NotEligible(12);

    public NotEligible(int i) {
        super(i);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NotEligible) && true;
        }
        return true;
    }

    public final int hashCode() {
        return 536491816;
    }

    public final String toString() {
        return "NotEligible";
    }
}
