package unnamed

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.solvirel.app.SolvirelApp

/**
 * The app's notification channels. The ordinal selects how AppEventsHelper.createNotificationChannel
 * builds the channel (name, sound, importance), so the order of the constants must stay as it is.
 * [preferenceKey] names the user setting that switches the channel on or off, where there is one.
 */
enum class NotificationChannelType(
    val channelId: String,
    val groupId: String?,
    val defaultEnabled: Boolean,
    val preferenceKey: String?
) {
    ACCOUNT_UPDATES_CHANNEL_ID("solvirel.notif.account_updates", null, true, "notification_account_updates"),
    ANNOUNCEMENT_CHANNEL_ID("solvirel.notif.announcements", null, true, "notification_announcements"),
    NEW_RECOMMENDATIONS_CHANNEL_ID("solvirel.notif.new_recommendations", null, true, "notification_new_recommendations"),
    COMPLETED_AUDIOBOOK_CHANNEL_ID("solvirel.notif.finished", null, true, null),
    DOWNLOAD_CHANNEL("solvirel.notif.offline", null, true, "notification_download"),
    DOWNLOAD_IN_PROGRESS("solvirel.notif.download_progress", null, true, null),
    AUDIO_CONNECTED_CHANNEL_ID("solvirel.notif.audio_connected", null, true, null),
    AUDIO_CHANNEL_ID("solvirel.notif.audio", null, true, null),
    AVAILABLE_TITLES_CHANNEL_ID("solvirel.notif.available_titles", null, true, "notification_available_titles");

    /** The channel id, as notification builders take it. */
    val id: String
        get() = channelId

    /**
     * False when the user blocked this channel in the system settings. A channel not created yet
     * counts as enabled, since it is created before anything is posted to it.
     */
    fun isEnabled(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return NotificationManagerCompat.from(SolvirelApp.instance!!).areNotificationsEnabled()
        }
        val channel = AppEventsHelper.getNotificationManager().getNotificationChannel(channelId) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /** True when the system already holds this channel; always false before API 26. */
    fun isCreated(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        return AppEventsHelper.getNotificationManager().getNotificationChannel(channelId) != null
    }

    companion object {
        @JvmField
        val ALL_CHANNELS: List<NotificationChannelType> = values().toList()

        /** Creates the channel unless it exists already. */
        @JvmStatic
        fun createChannel(type: NotificationChannelType) {
            AppEventsHelper.createNotificationChannel(type)
        }

        /**
         * Keeps [preference] in line with the system state of [type]'s channel. A channel that
         * does not exist yet is created, but only when notifications are allowed (on API 33 and
         * above once POST_NOTIFICATIONS is granted, as SolvirelApp.createNotificationChannels);
         * it then takes its importance from the preference. For an existing channel, the user's
         * choice in the system settings wins and is stored as the preference. Returns true when
         * the stored preference changed, so the caller sends the new choices to the server.
         */
        @JvmStatic
        fun ensureChannel(type: NotificationChannelType, preference: NotificationPreference): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return false
            }
            if (!type.isCreated()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                        SolvirelApp.instance, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    AppEventsHelper.createNotificationChannel(type)
                }
                return false
            }
            val enabled = type.isEnabled()
            if (enabled == preference.isEnabled()) {
                return false
            }
            PreferenceStore.put("notification_preferences", preference.name, enabled)
            return true
        }
    }
}
