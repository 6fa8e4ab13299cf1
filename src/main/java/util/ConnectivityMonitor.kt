package util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Knows whether the device is online and tells the registered listeners each time that changes.
 * It learns of changes from the CONNECTIVITY_CHANGE broadcasts that SolvirelApp forwards through
 * its [receiver].
 */
class ConnectivityMonitor private constructor() {
    /** Told the new state each time the device goes online or offline. */
    interface Listener {
        fun onConnectivityChanged(connected: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @Volatile
    private var connected: Boolean? = null

    /** Forwards connectivity broadcasts to this monitor. */
    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkChanged(context)
        }
    }

    fun register(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    /** Reads the current state and notifies the listeners only if it differs from the last one. */
    fun onNetworkChanged(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = manager?.activeNetworkInfo
        val now = network != null && network.isConnected
        if (connected == now) return
        connected = now
        for (listener in listeners) {
            listener.onConnectivityChanged(now)
        }
    }

    companion object {
        private val INSTANCE = ConnectivityMonitor()

        @JvmStatic
        fun getInstance(): ConnectivityMonitor = INSTANCE
    }
}
