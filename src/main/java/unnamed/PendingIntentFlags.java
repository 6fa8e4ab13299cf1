/*
 * Both fields hold PendingIntent.FLAG_MUTABLE on Android 12 (API 31) and later, where that flag
 * exists, and 0 before that, so callers can OR either one into flags on any version.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
   public static final int PENDING_INTENT_MUTABILITY_FLAG;
    // PendingIntent.FLAG_MUTABLE on API 31 and above
    public static final int MUTABLE_FLAG = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

   static {
      int flag;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         flag = PendingIntent.FLAG_MUTABLE;
      } else {
         flag = 0;
      }

      PENDING_INTENT_MUTABILITY_FLAG = flag;
   }
}
