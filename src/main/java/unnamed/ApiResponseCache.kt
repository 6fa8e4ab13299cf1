/*
 * Caches API responses as JSON strings in a Preferences DataStore file named "cache", pairing each
 * key with a Long timestamp stored under the key plus "_ts". put serializes with the shared Gson
 * instance and writes both entries. get reads one snapshot and deserializes into the class the
 * caller passes. put, remove and clearAll run under one mutex, but get does not take it. Failures
 * other than cancellation are logged and swallowed, so get returns null and writes simply leave
 * the store unchanged.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

class ApiResponseCache(
    application: Application,
    val prefs: CoroutineScope,
    val ioContext: CoroutineContext,
    val mainContext: CoroutineContext,
    val clock: ElapsedClock
) {

    // Preferences store holding each cached JSON response and its "<key>_ts" timestamp
    val cacheStore = PreferenceDataStoreFactory.create(
        produceFile = { application.preferencesDataStoreFile("cache") }
    )

    /**
     * The same Gson instance both writes and reads, so the class given to get must match the shape
     * stored by put.
     */
    val json = GsonProvider.gson

    val mutex = Mutex()

    /**
     * Get cached data for the given key
     */
    suspend fun <T : Any> get(
        key: String,
        encryptDataClass: Class<T>
    ): CacheEntry<T>? {
        return try {
            // first() reads the current snapshot once and then stops collecting, so later writes
            // are not seen by this call.
            val prefsData = cacheStore.data.first()

            val cacheKey = stringPreferencesKey(key)

            // A missing key returns null, just as a failure does below.
            val jsonData = prefsData[cacheKey] as String?
                ?: return null

            // An entry stored without its "_ts" companion reads back with timestamp 0.
            val timestamp = prefsData[longPreferencesKey("${key}_ts")] ?: 0L

            CacheEntry(
                timestamp,
                json.fromJson(jsonData, encryptDataClass)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot swallow it and keep a
            // cancelled coroutine running.
            throw e
        } catch (e: Exception) {
            Logger.logErrorReport(e, "ApiResponseCache", "Failed to load cached response for key: $key")
            null
        }
    }

    /**
     * Store data in cache
     */
    suspend fun put(key: String, data: Any, timestamp: Long?) {
        mutex.withLock {
            try {
                val jsonData = json.toJson(data)
                // A null timestamp falls back to System.currentTimeMillis(), not to clock.
                val ts = timestamp ?: System.currentTimeMillis()
                // Both keys are written in one edit block, so the data and its timestamp are
                // committed together.
                cacheStore.edit { preferences ->
                    preferences[stringPreferencesKey(key)] = jsonData
                    preferences[longPreferencesKey("${key}_ts")] = ts
                }
                Logger.logDebugWithTag("ApiResponseCache", "Cached response for key: $key")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.logErrorReport(e, "ApiResponseCache", "Failed to cache response for key: $key")
            }
        }
    }

    /**
     * Remove cached data for the given key
     */
    suspend fun remove(key: String) {
        mutex.withLock {
            try {
                cacheStore.edit { preferences ->
                    preferences.remove(stringPreferencesKey(key))
                    // The timestamp is removed along with the data, so no orphaned "_ts" entry is
                    // left behind.
                    preferences.remove(longPreferencesKey("${key}_ts"))
                }
                Logger.logDebugWithTag("ApiResponseCache", "Removed cached response for key: $key")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.logErrorReport(e, "ApiResponseCache", "Failed to remove cached response for key: $key")
            }
        }
    }

    /**
     * Clear all cached responses
     */
    suspend fun clearAll() {
        mutex.withLock {
            try {
                // Removes every key in this store, not just keys written by put.
                cacheStore.edit { it.clear() }
                Logger.logDebugWithTag("ApiResponseCache", "Cleared all cached responses")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.logErrorReport(e, "ApiResponseCache", "Failed to clear cached responses")
            }
        }
    }
}
