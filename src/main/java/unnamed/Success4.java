/*
 * Stateless success action used through INSTANCE; any two Success4 objects compare equal, share
 * one fixed hash code and print as Success, so extra instances behave like the singleton.
 */
package unnamed;

public final class Success4 extends CtaButtonAction {
    public static final Success4 INSTANCE = new Success4();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success4)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 110806392;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
