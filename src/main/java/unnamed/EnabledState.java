/*
 * Immutable holder for one enabled flag, with equality, hashing and text all derived from that
 * flag alone.
 */
package unnamed;

public final class EnabledState {
    public final boolean enabled;

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnabledState)) {
            return false;
        }
        EnabledState enabledState = (EnabledState)object;
        // Only the flag is compared, so two instances with the same flag are interchangeable as
        // map keys.
        return this.enabled == enabledState.enabled;
    }

    @Override
    public final int hashCode() {
        // Stays consistent with equals, because equal flags give equal hashes.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return TextFormat.concat("In(enabled=", ")", this.enabled);
    }
}
