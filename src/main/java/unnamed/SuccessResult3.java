/*
 * Singleton result that prints as Success. Every instance of this class equals every other and all
 * share one constant hash, so even instances other than INSTANCE compare equal.
 */
package unnamed;

public final class SuccessResult3 extends AnnotationQueryHelper {
    public static final SuccessResult3 INSTANCE = new SuccessResult3();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuccessResult3)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return -46155229;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
