/*
 * Error value in which every instance is equal and prints the same, whatever message it was given.
 */
package unnamed;

public final class GeneralError extends AppError {
    public static final GeneralError GENERAL_ERROR;

    /**
     * Equality depends only on the type, so the message is ignored.
     */
    @Override
    public boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof GeneralError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals.
        return -136233654;
    }

    @Override
    public String toString() {
        return "GeneralError";
    }

    static {
        // Shared instance with message "error" for callers that need no specific text.
        GENERAL_ERROR = new GeneralError("error");
    }

    public GeneralError(final String s) {
        super(s);
    }
}
