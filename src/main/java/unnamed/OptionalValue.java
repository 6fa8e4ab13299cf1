/*
 * Wraps a value that may be null, where null means absent.
 */
package unnamed;

public final class OptionalValue {
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }

    /**
     * Returns the value when present. Otherwise it calls PathFactory.fail with a message, and null
     * comes back only if that call returns.
     */
    public final Object get() {
        Object value = this.value;
        if (value != null) {
            return value;
        }
        PathFactory.fail("No value present");
        return null;
    }

    public final boolean isPresent() {
        return this.value != null;
    }
}
