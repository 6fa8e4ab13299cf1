/*
 * Holds one static ProvidableLocal built from LazyServiceFactory variant 11.
 */
package unnamed;

public abstract class DefaultLocalProvider {
    public static final ProvidableLocal value;

    static {
        LazyServiceFactory factory = new LazyServiceFactory(11);
        value = new ProvidableLocal(factory);
    }
}
