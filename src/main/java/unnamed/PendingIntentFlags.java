package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
   public static final int PENDING_INTENT_MUTABILITY_FLAG;

   static {
      int flag;
      // FLAG_MUTABLE exists from API 31, where a mutability flag must be given. Older versions use
      // 0.
      if (Build.VERSION.SDK_INT >= 31) {
         flag = PendingIntent.FLAG_MUTABLE;
      } else {
         flag = 0;
      }

      PENDING_INTENT_MUTABILITY_FLAG = flag;
   }
}
