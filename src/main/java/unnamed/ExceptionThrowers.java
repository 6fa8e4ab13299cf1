/*
 * Static helpers that always throw; the Void-returning variant lets a caller use it where an
 * expression is needed, though it never returns.
 */
package unnamed;

public abstract class ExceptionThrowers {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final Void throwIllegalStateReturningVoid(String message) {
        throw new IllegalStateException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
