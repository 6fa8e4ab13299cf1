package unnamed

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.TimeZone
import org.joda.time.DateTimeZone

/**
 * The first set-up of onCreate, before anything reads dates: Joda-Time's default zone follows the
 * device's, now and whenever the user changes it.
 */
object EarlyInit {
    private val timeZoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            applyDeviceTimeZone()
        }
    }

    @JvmStatic
    fun install(application: Application) {
        applyDeviceTimeZone()
        application.registerReceiver(timeZoneReceiver, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
    }

    private fun applyDeviceTimeZone() {
        try {
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        } catch (e: IllegalArgumentException) {
            Logger.error("EarlyInit", "Unknown time zone " + TimeZone.getDefault().id, e)
        }
    }
}
