/*
 * A single shared HolderBase instance, created once when the class loads.
 */
package unnamed;

public final class InstanceHolder extends HolderBase {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
