/*
 * Wraps a WrappedValue, rejecting null at construction, and prints as its class name followed by
 * the value.
 */
package unnamed;

public final class DelegatingValue implements ValueWrapper {

    public final WrappedValue value;

    public DelegatingValue(WrappedValue value) {
        super();
        // getClass throws NullPointerException on null, so a null value fails here rather than
        // later.
        value.getClass();
        this.value = value;
    }

    @Override
    public final String toString() {
        return DelegatingValue.class.getName() + ": " + this.value;
    }
}
