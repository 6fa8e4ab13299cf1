/*
 * Value-style holder for a PlansScreen. Equality compares the wrapped screens by reference,
 * hashing delegates to the screen, and toString prints In(source=...).
 */
package unnamed;

public final class InputWrapper {
    public final PlansScreen source;

    public InputWrapper(PlansScreen source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal;
        if (this != object) {
            if (object instanceof InputWrapper) {
                InputWrapper other = (InputWrapper) object;
                // This is a reference comparison, not equals, so two wrappers around distinct but
                // equal screens are unequal.
                if (this.source == other.source) {
                    equal = true;
                } else {
                    equal = false;
                }
                return equal;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null source throws NullPointerException here, even though equals accepts it.
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return "In(source=" + this.source + ")";
    }
}
