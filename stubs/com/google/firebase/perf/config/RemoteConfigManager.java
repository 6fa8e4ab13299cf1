// Stand-in for Firebase Performance Monitoring (firebase-perf, not served here): the holder of the
// remote settings fetch's outcome. Nothing is fetched here; the outcomes the listeners report are kept.
package com.google.firebase.perf.config;

/** The performance SDK's remote settings state. */
public final class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private volatile Boolean activated;
    private volatile Exception lastFailure;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    /** The fetch failed with {@code failure}. */
    public static void a(RemoteConfigManager manager, Exception failure) {
        manager.lastFailure = failure;
    }

    /** The fetch succeeded; {@code activated} tells whether new values took effect. */
    public static void b(RemoteConfigManager manager, Boolean activated) {
        manager.activated = activated;
        manager.lastFailure = null;
    }
}
