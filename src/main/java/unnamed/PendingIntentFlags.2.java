package unnamed;

import android.os.Build;

/**
 * On lower API levels the value is 0, so OR-ing it into flags changes nothing.
 */
public abstract class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and above
    public static final int MUTABLE_FLAG = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
}
