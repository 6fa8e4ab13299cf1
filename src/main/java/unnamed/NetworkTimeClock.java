/*
 * Returns the current time in milliseconds, preferring a network-synced value cached in
 * SharedPreferences by a Kronos client and falling back to the device clock. The cache holds wall
 * time, elapsed realtime and offset captured at sync; the current time is extrapolated by adding
 * the realtime elapsed since then. A new sync is requested when there is no usable cache or it has
 * grown old, but never more often than the client's sync interval.
 */
package unnamed;

import android.os.SystemClock;

public final class NetworkTimeClock {
    public final KronosHolder kronosClient;

    public NetworkTimeClock(KronosHolder kronosHolder, Alignment alignment) {
        this.kronosClient = kronosHolder;
    }

    public final long getNetworkTime() {
        KronosTime kronosTime;
        KronosHolder kronosClient = this.kronosClient;
        // Initialization must finish before the store and its preferences are read below.
        kronosClient.ensureInitialized();
        ObfuscatedHolder obfuscatedHolder = kronosClient.store;
        PrefsAdapter prefsAdapter = (PrefsAdapter) obfuscatedHolder.payload;
        long currentTimeMs = prefsAdapter.preferences.getLong("com.lyft.kronos.cached_current_time", 0L);
        long elapsedTimeMs = prefsAdapter.preferences.getLong("com.lyft.kronos.cached_elapsed_time", 0L);
        long offsetMs = prefsAdapter.preferences.getLong("com.lyft.kronos.cached_offset", 0L);
        CachedTimeSnapshot cachedTime;
        // A stored elapsed time of 0, the read default, means nothing is cached.
        if (elapsedTimeMs == 0L) {
            cachedTime = null;
        } else {
            cachedTime = new CachedTimeSnapshot(currentTimeMs, elapsedTimeMs, offsetMs, (Alignment) obfuscatedHolder.clock);
        }
        // Drop the cache once the device clock has moved by a second or more since it was stored
        if ((SyncState) kronosClient.syncState.get() == SyncState.IDLE && cachedTime != null
                && Math.abs((cachedTime.currentTimeMs - cachedTime.elapsedTimeMs) - (System.currentTimeMillis() - SystemClock.elapsedRealtime())) >= 1000L) {
            ObfuscatedHolder cacheStore = kronosClient.store;
            // The store's monitor guards the clear against other access to the same preferences.
            synchronized (cacheStore) {
                ((PrefsAdapter) cacheStore.payload).preferences.edit().clear().apply();
            }
            cachedTime = null;
        }
        if (cachedTime == null) {
            // Without a cache, a sync is requested only if the last one was at least
            // syncIntervalMs ago.
            if (SystemClock.elapsedRealtime() - kronosClient.lastSync.get() >= kronosClient.syncIntervalMs) {
                kronosClient.requestSync();
            }
            kronosTime = null;
        } else {
            Long valueOf = Long.valueOf(SystemClock.elapsedRealtime() - cachedTime.elapsedTimeMs);
            // A cache at least refreshThresholdMs old triggers a sync under the same interval
            // limit, but its extrapolated time is still returned.
            if (valueOf.longValue() >= kronosClient.refreshThresholdMs && SystemClock.elapsedRealtime() - kronosClient.lastSync.get() >= kronosClient.syncIntervalMs) {
                kronosClient.requestSync();
            }
            // Example: cached wall 1,000,000, elapsed 5,000, offset 200, current elapsed 8,000
            // gives 1,000,000 + 200 + 8,000 - 5,000 = 1,003,200, with cache age 3,000.
            kronosTime = new KronosTime((cachedTime.currentTimeMs + cachedTime.offsetMs + SystemClock.elapsedRealtime()) - cachedTime.elapsedTimeMs, valueOf);
        }
        if (kronosTime == null) {
            // Fallback is the device wall clock, with no cache age.
            kronosTime = new KronosTime(System.currentTimeMillis(), null);
        }
        return kronosTime.getPosixTimeMs();
    }
}
