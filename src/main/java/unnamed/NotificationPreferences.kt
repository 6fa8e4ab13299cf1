@file:JvmName("NotificationPreferences")

package unnamed

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.solvirel.app.SolvirelApp
import com.solvirel.app.notifications.FcmTokenUpdateService

// NotificationPreference's members over the app's notification channels and the push token
// (FcmTokenUpdateService reads them as PushPreference); they stand beside the enum, which compiles
// without those classes. Java callers reach them as NotificationPreferences.x(preference, ...).

/** The channel the type's notifications are posted on (created by SolvirelApp.createNotificationChannels). */
val NotificationPreference.channel: NotificationChannelType
    get() = when (this) {
        NotificationPreference.ACCOUNT_UPDATES -> NotificationChannelType.ACCOUNT_UPDATES_CHANNEL_ID
        NotificationPreference.ANNOUNCEMENTS -> NotificationChannelType.ANNOUNCEMENT_CHANNEL_ID
        NotificationPreference.NEW_RECOMMENDATIONS -> NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID
        NotificationPreference.DOWNLOAD -> NotificationChannelType.DOWNLOAD_CHANNEL
        NotificationPreference.AVAILABLE_TITLES -> NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID
    }

/** False when the app may not post notifications at all (switched off or not granted). */
fun NotificationPreference.isSupported(): Boolean =
    NotificationManagerCompat.from(SolvirelApp.instance).areNotificationsEnabled()

/** False when the user blocked the type's channel in the system settings. */
fun NotificationPreference.isActive(): Boolean = channel.isEnabled()

/**
 * Turns the type on or off (the settings switch, the available-titles dialog's "turn on") and sends
 * the changed choices to the server with the push token (FcmTokenUpdateService). [activity] and
 * [listener] are the caller's; nothing here needs them.
 */
@Suppress("UNUSED_PARAMETER")
fun NotificationPreference.set(enabled: Boolean, activity: Activity?, listener: Any?) {
    PreferenceStore.put("notification_preferences", name, enabled)
    FcmTokenUpdateService.enqueue()
}
