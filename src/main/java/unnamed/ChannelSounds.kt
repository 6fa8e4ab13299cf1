package unnamed

import android.app.NotificationChannel
import androidx.annotation.RequiresApi

/** Sound settings of a notification channel. */
@RequiresApi(26)
object ChannelSounds {
    /** No sound at all for the channel's notifications. */
    @JvmStatic
    fun applySilence(channel: NotificationChannel) {
        channel.setSound(null, null)
    }
}
