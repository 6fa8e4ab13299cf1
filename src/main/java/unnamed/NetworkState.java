/*
 * Reads the device's active network through ConnectivityManager and keeps a weakly held set of
 * listeners on the shared INSTANCE. Static helpers classify the network as wifi (1), mobile (0) or
 * neither (-1), report whether it is connected, and build a snapshot of connected, wifi and
 * cellular flags. Changes to the listener set lock on the static LOCK.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvirel.app.SolvirelApp;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class NetworkState {

    public static final NetworkState INSTANCE = new NetworkState();
    public static final Object LOCK = new Object();
    public final Set listeners;

    public NetworkState() {
        super();
        // With WeakHashMap backing, a listener that nothing else references can be dropped by the
        // garbage collector without removeListener being called.
        listeners = Collections.newSetFromMap(new WeakHashMap<NetworkListener, Boolean>());
    }

    public static int getNetworkType(SolvirelApp solvirelApp) {
        // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. The active network is
        // queried a second time for the mobile test, so a change between the two calls can yield
        // -1.
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) solvirelApp.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
            return 1;
        }
        final NetworkInfo activeNetworkInfo2 = ((ConnectivityManager) solvirelApp.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo2 != null && activeNetworkInfo2.getType() == 0) {
            return 0;
        }
        return -1;
    }

    public static boolean isOnline() {
        NetworkState.INSTANCE.getClass();
        // Reads the global SolvirelApp.instance, so that instance must be set before this is
        // called.
        return isNetworkConnected(SolvirelApp.instance);
    }

    public static boolean isNetworkConnected(Context context) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        boolean connected;
        // No active network at all counts as not connected.
        if (activeNetworkInfo != null) {
            connected = activeNetworkInfo.isConnected();
        } else {
            connected = false;
        }
        return connected;
    }

    public static void addListener(NetworkListener networkListener) {
        // The set is guarded by LOCK, not by INSTANCE, so any other code touching listeners must
        // take the same lock.
        synchronized (NetworkState.LOCK) {
            INSTANCE.listeners.add(networkListener);
        }
    }

    public static void removeListener(NetworkListener networkListener) {
        synchronized (NetworkState.LOCK) {
            INSTANCE.listeners.remove(networkListener);
        }
    }

    /**
     * A snapshot of the active network, as the audio player's start checks read it (wifi or
     * cellular streaming, offline). The shared INSTANCE keeps the listeners and holds no snapshot.
     */
    public boolean isConnected;
    public boolean isWifi;
    public boolean isCellular;

    public NetworkState(boolean isConnected, boolean isWifi, boolean isCellular) {
        // this() runs first, so a snapshot also gets its own empty listener set, which the static
        // methods never use.
        this();
        this.isConnected = isConnected;
        this.isWifi = isWifi;
        this.isCellular = isCellular;
    }

    /** The active network now; null when there is none. */
    public static NetworkState current(Context context) {
        final NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (info == null) {
            return null;
        }
        // A network has one type, so at most one of wifi and cellular is true. Other types give
        // both flags false.
        return new NetworkState(info.isConnected(), info.getType() == ConnectivityManager.TYPE_WIFI, info.getType() == ConnectivityManager.TYPE_MOBILE);
    }
}
