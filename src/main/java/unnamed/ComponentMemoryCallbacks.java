/*
 * Relays system memory callbacks to an owner's cache and chooses how the owner watches network
 * state, while holding the owner only weakly. Every entry point is synchronized on this object.
 * Each one that finds the owner collected calls shutdown, which unregisters from the context,
 * stops the network monitor and clears the reference.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.lang.ref.WeakReference;

public final class ComponentMemoryCallbacks implements ComponentCallbacks2 {

    // Held weakly so the owner can be garbage collected; once it is gone the next callback shuts this down.
    public final WeakReference ownerRef;

    public Context context;

    public boolean isShutdown;

    public NetworkMonitor networkMonitor;

    public boolean isConnected;

    public ComponentMemoryCallbacks(ComponentOwner owner) {
        ownerRef = new WeakReference<>(owner);
        // Counts as connected until initNetworkMonitor asks a real monitor.
        isConnected = true;
    }

    public final synchronized void initNetworkMonitor() {

        ComponentOwner owner = (ComponentOwner) ownerRef.get();

        if (owner == null) {
            shutdown();

        } else {

            // Only the first call builds a monitor; later calls leave it and isConnected
            // unchanged.
            if (networkMonitor == null) {
                NetworkMonitor monitor;
                if (owner.settings.enabled) {
                    Context context = owner.appContext;
                    ConnectivityManager connectivityManager = kp4.getSystemService(context, ConnectivityManager.class);
                    // A checkSelfPermission result other than 0 (PERMISSION_GRANTED) or a missing
                    // ConnectivityManager falls back to DefaultPlatformHooks, as do a disabled
                    // setting and a constructor that throws.
                    if (connectivityManager == null || kp4.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
                        monitor = new DefaultPlatformHooks();
                    } else {
                        try {
                            monitor = new SurveyRuntime(connectivityManager, this);
                        } catch (Exception ignored) {
                            monitor = new DefaultPlatformHooks();
                        }
                    }

                } else {
                    monitor = new DefaultPlatformHooks();
                }

                networkMonitor = monitor;

                isConnected = monitor.isNetworkAvailable2();
            }
        }
    }

    public final synchronized void shutdown() {
        // Makes teardown idempotent; only the first call unregisters and stops the monitor.
        if (isShutdown) {
            return;
        }

        isShutdown = true;

        Context ctx = context;
        if (ctx != null) {
            ctx.unregisterComponentCallbacks(this);
        }


        NetworkMonitor netMon = networkMonitor;
        if (netMon != null) {
            netMon.shutdown();
        }

        ownerRef.clear();

    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        if ((ComponentOwner) ownerRef.get() == null) {
            shutdown();
        }

    }

    @Override
    public final synchronized void onLowMemory() {
        // 80 is TRIM_MEMORY_COMPLETE, so low memory takes the strongest trim path, including
        // config.trim.
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int level) {
        ComponentOwner owner = (ComponentOwner) ownerRef.get();
        if (owner != null) {

            CacheWrapper cache5 = (CacheWrapper) owner.components.getValue();
            if (cache5 != null) {
                cache5.memoryCache.trimMemory(level);
                CacheConfig config = cache5.config;
                synchronized (config) {
                    // Levels below 10 (TRIM_MEMORY_RUNNING_LOW) and exactly 20
                    // (TRIM_MEMORY_UI_HIDDEN) trim only the memory cache; for example, 40 also
                    // trims config, under the config's own lock.
                    if (level >= 10 && level != 20) {
                        config.trim();
                    }
                }
            }
        } else {
            shutdown();
        }

    }
}
