package unnamed;

/**
 * Shared defaults for dispatcher and policy mode.
 */
public abstract class Defaults8 {
    public static final DefaultDispatcher defaultMode = DefaultDispatcher.DEFAULT;
    public static final PolicyMode defaultPolicy = PolicyMode.DEFAULT;
}
