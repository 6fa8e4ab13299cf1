/*
 * A CtaScaleState2 that wraps one AbstractModelBase; equality and hash code come only from the
 * wrapped state.
 */
package unnamed;

public final class CtaStateWrapper extends CtaScaleState2 {
    public final AbstractModelBase ctaState;

    public CtaStateWrapper(AbstractModelBase ctaState) {
        this.ctaState = ctaState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CtaStateWrapper) {
                CtaStateWrapper other = (CtaStateWrapper) o;
                // ctaState must be non-null, because equals and hashCode call it without a check.
                if (ctaState.equals(other.ctaState)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ctaState.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is StandardCTA rather than the class name.
        return "StandardCTA(ctaState=" + ctaState + ")";
    }
}
