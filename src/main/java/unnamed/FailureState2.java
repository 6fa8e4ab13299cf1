/*
 * A singleton failure state: any two FailureState2 objects compare equal, share one constant hash
 * code and print as Failure.
 */
package unnamed;

public final class FailureState2 extends CtaButtonAction {
    public static final FailureState2 INSTANCE = new FailureState2();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FailureState2)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 891401983;
    }

    @Override
    public String toString() {
        return "Failure";
    }
}
