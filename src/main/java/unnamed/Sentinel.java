/*
 * Two distinct marker instances, told apart only by reference since equals is not overridden.
 */
package unnamed;

public final class Sentinel {
   public static final Sentinel PRIMARY_INSTANCE;
   public static final Sentinel SECONDARY_INSTANCE;

   static {
      PRIMARY_INSTANCE = new Sentinel();
      SECONDARY_INSTANCE = new Sentinel();
   }
}
