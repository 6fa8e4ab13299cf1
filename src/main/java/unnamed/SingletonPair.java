/*
 * Two distinct shared ScopeBase instances with no state of their own.
 */
package unnamed;

public final class SingletonPair extends ScopeBase {
    public static final SingletonPair primary = new SingletonPair();
    public static final SingletonPair secondary = new SingletonPair();
}
