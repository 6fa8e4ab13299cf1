/*
 * Abstract ContentRegistry subtype exposing a DEFAULT_FLAGS constant fixed at 0.
 */
package unnamed;

public abstract class AbstractFlagBase extends ContentRegistry {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
