/*
 * Five separate instances of a class with no state; they differ only by reference, so only an
 * identity comparison can tell them apart.
 */
package unnamed;

public final class DefaultInstances {
    public static final DefaultInstances primary = new DefaultInstances();
    public static final DefaultInstances secondary = new DefaultInstances();
    public static final DefaultInstances tertiary = new DefaultInstances();
    public static final DefaultInstances quaternary = new DefaultInstances();
    public static final DefaultInstances quinary = new DefaultInstances();
}
