package unnamed;

/**
 * Holds no state of its own. INSTANCE is the shared instance.
 */
public final class EmptyValue extends IdResult {
    public static final EmptyValue INSTANCE = new EmptyValue();

    public EmptyValue() {
    }
}
