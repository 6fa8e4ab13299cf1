/*
 * Two distinct, shared NavigationTarget instances that differ only by identity.
 */
package unnamed;

public final class SharedInstances implements NavigationTarget {
   public static final SharedInstances FIRST = new SharedInstances();
   public static final SharedInstances SECOND = new SharedInstances();
}
