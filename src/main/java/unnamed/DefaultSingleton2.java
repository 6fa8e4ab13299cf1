/*
 * Exposes one shared DefaultSingleton2, created once in the static initializer.
 */
package unnamed;

public final class DefaultSingleton2 extends SingletonBase
{
    public static final DefaultSingleton2 INSTANCE;
    
    static {
        INSTANCE = new DefaultSingleton2();
    }
}
