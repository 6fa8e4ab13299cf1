package unnamed

import android.app.Notification
import android.app.NotificationChannel
import androidx.annotation.RequiresApi

/** Visual style of a notification channel's notifications. */
@RequiresApi(26)
object ChannelStyles {
    /** Alerting channels show their notifications in full on the lock screen. */
    @JvmStatic
    fun markAlerting(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }
}
