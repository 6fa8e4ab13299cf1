/*
 * Exposes one eagerly created instance, INSTANCE, of this SingletonBase subclass.
 */
package unnamed;

public final class Singleton extends SingletonBase {
    public static final Singleton INSTANCE = new Singleton();
}
