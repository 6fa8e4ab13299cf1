/*
 * Singleton value with a fixed hash code and the string "Failure". Any two FailureState objects
 * compare equal, which matches the constant hash.
 */
package unnamed;

public final class FailureState {
    public static final FailureState INSTANCE = new FailureState();

    public FailureState() {
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FailureState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 5180733;
    }

    @Override
    public final String toString() {
        return "Failure";
    }
}
