/*
 * Two distinct marker instances, compared by identity since equals is not overridden.
 */
package unnamed;

public final class SingletonActions {
    public static final SingletonActions NAVIGATED = new SingletonActions();
    public static final SingletonActions NOT_NAVIGATED = new SingletonActions();
}
