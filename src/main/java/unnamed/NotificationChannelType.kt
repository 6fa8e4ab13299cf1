package unnamed

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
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
        if (Build.VERSION.SDK_INT < 26) {
            return NotificationManagerCompat.from(SolvirelApp.instance!!).areNotificationsEnabled()
        }
        val channel = AppEventsHelper.getNotificationManager().getNotificationChannel(channelId) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /** True when the system already holds this channel; always false before API 26. */
    fun isCreated(): Boolean {
        if (Build.VERSION.SDK_INT < 26) {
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
    }
}
