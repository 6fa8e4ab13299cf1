package unnamed;

/**
 * Provides one shared SingletonTransition instance through INSTANCE.
 */
public final class SingletonTransition extends DiffCallbackBase {
    public static final SingletonTransition INSTANCE;

    static {
        INSTANCE = new SingletonTransition();
    }
}
