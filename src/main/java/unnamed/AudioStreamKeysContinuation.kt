package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Delete stream keys for a document from the store.
 *
 * @param docId The ID of the document.
 */
suspend fun Lazy<EncryptedDataStore>.deleteStreamKeys(docId: Int) {
    // Entries are keyed by the document ID as a decimal string, e.g. doc 42 under "42".
    val key = docId.toString()
    // Any failure is logged and swallowed, so callers get no error signal.
    try {
        this.value.removeValue(key)
        Logger.logDebugWithTag("AudioStreamKeyStore", "Deleted stream keys for doc $docId")
    } catch (e: Exception) {
        Logger.logExceptionReport("AudioStreamKeyStore", "Failed to delete stream keys for doc $docId", e)
    }
}

/**
 * Read stream keys for a document from the store.
 *
 * @param docId The ID of the document.
 * @return List of stream keys if found, null otherwise.
 */
suspend fun Lazy<EncryptedDataStore>.readStreamKeys(docId: Int): List<DownloadedStreamKeys>? {
    val key = docId.toString()
    try {
        val jsonString: String? = this.value.getValue(key)
        // A missing entry and an empty string both mean no stored keys.
        if (jsonString.isNullOrEmpty()) {
            return null
        }

        val keys = Json.decodeFromString(ListSerializer(DownloadedStreamKeys.serializer()), jsonString)
        Logger.logDebugWithTag("AudioStreamKeyStore", "Read ${keys.size} stream keys for doc $docId")
        return keys
    } catch (e: Exception) {
        // A read or decode failure also returns null, just like a missing entry.
        Logger.logExceptionReport("AudioStreamKeyStore", "Failed to read stream keys for doc $docId", e)
        return null
    }
}
