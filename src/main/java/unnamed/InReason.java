/*
 * Wraps a session end reason as an "In" state. Equality and hashing pass through to the wrapped
 * reason.
 */
package unnamed;

public final class InReason {
    public final SessionEndReason reason;

    public InReason(SessionEndReason reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InReason)) {
            return false;
        }
        return this.reason.equals(((InReason) obj).reason);
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the wrapped reason inside "In(...)".
        return "In(reason=" + this.reason + ")";
    }
}
