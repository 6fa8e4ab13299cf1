package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The device's network status as a state flow ([statusFlow]), kept current by a default-network
 * callback on the connectivity manager. [networkState] is the state without any network, as read
 * at construction; while no network is active, that state with the current airplane mode stands.
 */
class ContextHolder3(@JvmField val context: Context) {
    private val connectivity: Lazy<ConnectivityManager> =
        lazy { ThunkFunction0(2, this).invoke() as ConnectivityManager }

    @JvmField
    val networkState = noNetworkState()

    @JvmField
    val stateFlow = MutableStateFlow(currentState())

    @JvmField
    val statusFlow = StateFlowWrapper(stateFlow, null)

    /** Keeps [stateFlow] current with the default network; unregistered when the app shuts down. */
    @JvmField
    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            stateFlow.value = stateFrom(this@ContextHolder3, networkCapabilities)
        }

        override fun onLost(network: Network) {
            stateFlow.value = noNetworkState()
        }
    }

    /** Runs the state refreshes the [receiver] asks for; cancelled when the app shuts down. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Airplane mode is part of the state but no network callback reports it, so its changes
     * refresh the state from the connectivity manager.
     */
    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context, intent: Intent) {
            scope.launch { stateFlow.value = currentState() }
        }
    }

    init {
        connectivityManager().registerDefaultNetworkCallback(networkCallback)
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
    }

    fun connectivityManager(): ConnectivityManager = connectivity.value

    private fun airplaneModeOn(): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    private fun noNetworkState(): NetworkCapabilitiesState =
        NetworkCapabilitiesState(false, false, false, false, false, false, false, false, airplaneModeOn())

    private fun currentState(): NetworkCapabilitiesState {
        val manager = connectivityManager()
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        return if (capabilities == null) noNetworkState() else stateFrom(this, capabilities)
    }

    companion object {
        /** The state the given capabilities describe; airplane mode is read from the settings. */
        @JvmStatic
        fun stateFrom(holder: ContextHolder3, capabilities: NetworkCapabilities): NetworkCapabilitiesState =
            NetworkCapabilitiesState(
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH),
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL),
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                holder.airplaneModeOn(),
            )
    }
}
