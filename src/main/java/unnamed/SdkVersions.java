package unnamed;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class SdkVersions {
    private SdkVersions() {
    }

    /** Notification channels exist from API 26 (Oreo) on. */
    public static boolean supportsChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
