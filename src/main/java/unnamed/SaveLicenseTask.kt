package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlin.coroutines.Continuation

/**
 * Stores a downloaded Widevine license for [docId] (MultiTaskContinuation case 5, kind 0, run on the
 * store's worker context): the DRM data goes into HashedKeyProvider's encrypted store under the
 * document id as JSON, the form DrmInfoStoreCoroutine reads and deletes. A failed write is logged
 * and not thrown, as a failed delete is; the license is then fetched again next time.
 */
class SaveLicenseTask(
    private val license: DrmLicenseData,
    private val docId: Int,
    private val store: HashedKeyProvider,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            val dataStore = store.store.value as EncryptedDataStore
            dataStore.putValue(docId.toString(), Json.encodeToString(DrmLicenseData.serializer(), license))
            Logger.logInfo("AudioEncryptionStore", "Successfully saved DRM info for doc $docId to DataStore")
        } catch (e: Exception) {
            Logger.logWarning("AudioEncryptionStore", "Failed to save DRM info to DataStore for doc $docId", e)
        }
        return Unit
    }
}
