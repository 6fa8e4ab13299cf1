/*
 * Holds a WorkManager-prefixed log tag for the unfinished work listener and an interval constant
 * in milliseconds.
 */
package unnamed;

public abstract class UnfinishedWorkConstants {
   public static final String TAG = androidx.work.Logger.tagWithPrefix("UnfinishedWorkListener");
   public static final long INTERVAL_MS;

   static {
      // One hour in milliseconds.
      INTERVAL_MS = 3600000L;
   }
}
