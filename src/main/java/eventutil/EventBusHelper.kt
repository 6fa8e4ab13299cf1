package eventutil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import unnamed.Logger

/**
 * Registration and posting on the app's EventBus for screens that register in onResume and
 * unregister in onPause (SettingsTopFragment, TopChartsFragment), and for posts from the download
 * manager. A screen that is already registered is not registered twice, and one that declares no
 * @Subscribe method (TopChartsFragment; EventBus refuses those) is logged and left unregistered.
 */
object EventBusHelper {
    private const val TAG = "EventBusHelper"

    /** Registers [subscriber] on the default bus unless it is registered already. */
    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) return
        try {
            bus.register(subscriber)
        } catch (e: EventBusException) {
            Logger.warn(e, TAG, "Not registered: " + subscriber.javaClass.name)
        }
    }

    /** Unregisters [subscriber] from the default bus; one that is not registered is left alone. */
    @JvmStatic
    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }

    /** Posts [event] to [bus]'s subscribers. */
    @JvmStatic
    fun post(bus: EventBus, event: Any) {
        bus.post(event)
    }
}
