/*
 * Provides one shared instance of a CollectorBase subclass that adds no members of its own.
 */
package unnamed;

public final class SharedInstance extends CollectorBase {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
