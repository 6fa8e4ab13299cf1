package unnamed;

/**
 * Shared loader instance wrapping Boolean.TRUE, for reuse instead of new instances.
 */
public abstract class TrueConstants {
    public static final ResourceLoader2 TRUE_WRAPPER = new ResourceLoader2(Boolean.TRUE);
}
