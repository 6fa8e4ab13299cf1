package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The device's network status as a state flow ([statusFlow]), kept current by a default-network
 * callback on the connectivity manager. [networkState] is the state without any network, which
 * also stands while no network is active.
 */
class ContextHolder3(@JvmField val context: Context) {
    private val connectivity: Lazy<ConnectivityManager> =
        lazy { ThunkFunction0(2, this).invoke() as ConnectivityManager }

    @JvmField
    val networkState = NetworkCapabilitiesState(false, false, false, false, false, false, false, false, airplaneModeOn())

    @JvmField
    val stateFlow = MutableStateFlow(currentState())

    @JvmField
    val statusFlow = StateFlowWrapper(stateFlow, null)

    init {
        connectivityManager().registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                stateFlow.value = stateFrom(this@ContextHolder3, networkCapabilities)
            }

            override fun onLost(network: Network) {
                stateFlow.value = networkState
            }
        })
    }

    fun connectivityManager(): ConnectivityManager = connectivity.value

    private fun airplaneModeOn(): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    private fun currentState(): NetworkCapabilitiesState {
        val manager = connectivityManager()
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        return if (capabilities == null) networkState else stateFrom(this, capabilities)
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
