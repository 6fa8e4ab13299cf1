package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.annotation.RequiresApi

/**
 * Builds the app's notification channels (API 26 and up) for AppEventsHelper.createNotificationChannel:
 * one factory per NotificationChannelType, each with that type's id and the given user-visible name,
 * and the setters that give a channel its sound, lights, priority and badge. Also deletes channels
 * the app no longer uses.
 */
@RequiresApi(26)
object NotificationChannels {

    @JvmStatic
    fun accountUpdates(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.ACCOUNT_UPDATES_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun announcements(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.ANNOUNCEMENT_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun newRecommendations(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.NEW_RECOMMENDATIONS_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun audiobookComplete(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.COMPLETED_AUDIOBOOK_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun downloads(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.DOWNLOAD_CHANNEL.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun downloadProgress(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.DOWNLOAD_IN_PROGRESS.channelId, name, NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun audioConnected(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.AUDIO_CONNECTED_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_LOW)

    /** The playback controls channel: low importance, so it never makes a sound of its own. */
    @JvmStatic
    fun audio(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.AUDIO_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun availableTitles(name: CharSequence): NotificationChannel =
        NotificationChannel(NotificationChannelType.AVAILABLE_TITLES_CHANNEL_ID.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)

    /** Lights and vibration on, as for any notification the user should notice. */
    @JvmStatic
    fun applyStandardBehavior(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.enableVibration(true)
    }

    /** No lights and no vibration. */
    @JvmStatic
    fun applyMutedBehavior(channel: NotificationChannel) {
        channel.enableLights(false)
        channel.enableVibration(false)
    }

    /** The device's default notification sound, played as a notification. */
    @JvmStatic
    fun applyStandardSound(channel: NotificationChannel) {
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)
    }

    /** Quiet channels (progress, playback) never vibrate and never break through Do Not Disturb. */
    @JvmStatic
    fun markQuiet(channel: NotificationChannel) {
        channel.setBypassDnd(false)
        channel.enableVibration(false)
    }

    @JvmStatic
    fun applyLowPriority(channel: NotificationChannel) {
        channel.importance = NotificationManager.IMPORTANCE_LOW
    }

    /** The launcher shows a badge for the channel's notifications. */
    @JvmStatic
    fun finishWithBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    @JvmStatic
    fun finishWithoutBadge(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }

    /** Deletes a channel of an earlier app version; a channel that does not exist is ignored. */
    @JvmStatic
    fun deleteLegacy(manager: NotificationManager, channelId: String) {
        if (manager.getNotificationChannel(channelId) != null) {
            manager.deleteNotificationChannel(channelId)
        }
    }
}
