package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * SessionController2's start: publishes the device's current power status (PowerStatusAvailable: power save
 * mode, device idle (Doze) mode, battery level) in place of the initial UnknownType, then registers the
 * controller's receiver (AudioRouteCallback kind 15) so each later change publishes a new one.
 */
class SessionControllerInitTask(
    val controller: SessionController2,
    val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.mutableState.value = currentStatus(context)
        val filter = IntentFilter()
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        ContextCompat.registerReceiver(context, controller.callback, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    companion object {
        /** The power status as the system reports it now; all three elements are read (mask 7). */
        @JvmStatic
        fun currentStatus(context: Context): PowerStatusAvailable {
            val power = context.getSystemService(PowerManager::class.java)
            val battery = context.getSystemService(BatteryManager::class.java)
            val level = battery?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
            return PowerStatusAvailable(7, level, power?.isPowerSaveMode == true, power?.isDeviceIdleMode == true)
        }
    }
}
