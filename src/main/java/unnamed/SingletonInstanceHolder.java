/*
 * Exposes one shared instance of this SingletonBase subclass through INSTANCE.
 */
package unnamed;

public final class SingletonInstanceHolder extends SingletonBase {
    public static final SingletonInstanceHolder INSTANCE;

    static {
        INSTANCE = new SingletonInstanceHolder();
    }
}
