/*
 * Tracks whether the device has a default network with internet capability. The constructor seeds
 * networkAvailable from the active network's capabilities, then registers this object as the
 * default network callback. After that, onAvailable and onLost flip the flag. Each change posts a
 * TaskRunnable7 to a main-looper Handler, so the follow-up work runs on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback implements NetworkProvider {
    public final FileHolder cache;
    public final Handler handler;
    public boolean networkAvailable;

    public ConnectivityCallback(Context context) {
        super();
        ConnectivityManager connectivityManager;
        // If the service is absent or is not a ConnectivityManager, the flag starts false and no
        // callback is registered, so it stays false for the object's life.
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        this.cache = new FileHolder(27);
        this.handler = new Handler(Looper.getMainLooper());
        boolean hasInternet = false;
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // 12 is NET_CAPABILITY_INTERNET
                if (capabilities != null && capabilities.hasCapability(12)) {
                    hasInternet = true;
                }
            }
        }
        this.networkAvailable = hasInternet;
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(this);
        }
    }

    @Override
    public final FileHolder getNetworkStatus() {
        return this.cache;
    }

    @Override
    public final boolean isNetworkAvailable() {
        return this.networkAvailable;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // These guards make repeated onAvailable or onLost calls do nothing, so the runnable is
        // posted only on a real transition. For example, two onAvailable calls in a row post once.
        if (this.networkAvailable) {
            return;
        }
        this.networkAvailable = true;
        this.handler.post(new TaskRunnable7(this, true, 4));
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        if (!this.networkAvailable) {
            return;
        }
        this.networkAvailable = false;
        this.handler.post(new TaskRunnable7(this, false, 4));
    }
}
