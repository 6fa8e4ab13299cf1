/*
 * Exposes one shared DefaultViewSingleton, a DateFormatter created in the static initializer.
 */
package unnamed;

public final class DefaultViewSingleton extends DateFormatter
{
    public static final DefaultViewSingleton INSTANCE;
    
    static {
        INSTANCE = new DefaultViewSingleton();
    }
}
