/*
 * Exposes one shared instance of this ModifierBase subclass through INSTANCE.
 */
package unnamed;

public final class DefaultInstanceHolder extends ModifierBase {
    public static final DefaultInstanceHolder INSTANCE;

    static {
        INSTANCE = new DefaultInstanceHolder();
    }
}
