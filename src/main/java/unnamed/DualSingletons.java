/*
 * Provides two distinct shared instances, FIRST and SECOND, which are only ever equal to
 * themselves.
 */
package unnamed;

public final class DualSingletons {
  public static final DualSingletons FIRST = new DualSingletons();
  public static final DualSingletons SECOND = new DualSingletons();
}
