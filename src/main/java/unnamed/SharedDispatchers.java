/*
 * Creates two distinct LocalProvider instances at class load, each from its own StyleFactory built
 * with 24.
 */
package unnamed;

public abstract class SharedDispatchers {
    public static final LocalProvider primaryPool;
    public static final LocalProvider secondaryPool;
    static {
        StyleFactory primaryFactory = new StyleFactory(24);
        primaryPool = new LocalProvider(primaryFactory);
        StyleFactory secondaryFactory = new StyleFactory(24);
        secondaryPool = new LocalProvider(secondaryFactory);
    }
}
