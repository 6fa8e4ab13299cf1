package unnamed;

/**
 * A null value counts as absent.
 */
public final class OptionalValue {
    public final Object value;

    public OptionalValue(Object obj) {
        this.value = obj;
    }

    /**
     * On an absent value this calls ErrorHelpers.fail; null comes back only if that call returns.
     */
    public final Object get() {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        PathFactory.fail("No value present");
        return null;
    }

    public final boolean isPresent() {
        return this.value != null;
    }
}
