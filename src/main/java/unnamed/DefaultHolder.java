/*
 * Exposes one shared DefaultHolder through INSTANCE instead of creating new instances.
 */
package unnamed;

public final class DefaultHolder extends HolderBase {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
