package unnamed

import android.os.Build

/** Android version checks used at startup. */
object SdkChecks {
    /** Notification channels exist (Android 8.0, API 26), so old channels can be deleted. */
    @JvmStatic
    fun supportsChannelCleanup(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Receivers registered at run time must say whether they are exported (API 33 and up). */
    @JvmStatic
    fun requiresReceiverExportFlag(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * ActivityOptions.makeBasic exists (API 23), so a notification's pending intent can carry basic
     * activity options (DownloadNotifications; FCM notifications).
     */
    @JvmStatic
    fun supportsActivityOptions(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
