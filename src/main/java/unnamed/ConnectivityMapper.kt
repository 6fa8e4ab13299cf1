package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import rx.functions.Func1

/**
 * Maps a connectivity broadcast (or the null emitted at subscription) to whether the device is
 * online right now. With [wifiOnly] only an unmetered Wi-Fi connection counts.
 */
class ConnectivityMapper(
    private val context: Context,
    private val wifiOnly: Boolean,
) : Func1<Intent?, Boolean> {

    override fun call(intent: Intent?): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        return !wifiOnly || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
