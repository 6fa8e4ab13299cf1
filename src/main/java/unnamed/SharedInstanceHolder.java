/*
 * Exposes one eagerly created instance of itself as a static field.
 */
package unnamed;

public final class SharedInstanceHolder extends SingletonBase {
   public static final SharedInstanceHolder instance = new SharedInstanceHolder();
}
