package unnamed

/**
 * Told when the device goes online or offline. Registered with NetworkState.addListener.
 */
fun interface NetworkListener {
    fun onNetworkStateChanged(isOnline: Boolean)
}
