/*
 * Flag for mutable PendingIntents: FLAG_MUTABLE on API 31 and later, where it exists, and 0
 * before.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags2 {
    public static final int mutabilityFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_MUTABLE : 0;
}
