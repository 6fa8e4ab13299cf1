package unnamed;

/**
 * Failures of the generated view bindings: a required view missing from the inflated layout. As
 * in ViewBinding, each throws NullPointerException with the given message.
 */
public final class BindingErrors {
    private BindingErrors() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void missingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwMissingView(String message) {
        throw new NullPointerException(message);
    }
}
