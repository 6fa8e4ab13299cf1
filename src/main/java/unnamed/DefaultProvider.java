/*
 * Shared instance of a SingletonBase subclass, created when the class loads.
 */
package unnamed;

public final class DefaultProvider extends SingletonBase {
    public static final DefaultProvider instance = new DefaultProvider();
}
