package unnamed

import androidx.media3.common.StreamKey
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The stream keys of each downloaded audiobook or episode (AudioContentDownloadWorker), kept so the
 * download can be found again after the download service was stopped: a JSON list of
 * (periodIndex, groupIndex, streamIndex) per document id, in an encrypted DataStore.
 * A value that is unchanged is not written again; a failed write is logged, not thrown.
 */
class StreamKeyStore(context: Context) {

    private val store = lazy { EncryptedDataStore(context, "audio_stream_keys", "audio_stream_keys_key") }

    suspend fun saveStreamKeys(docId: Int, keys: List<StreamKey>) {
        val docKey = docId.toString()
        val keysJson = toJson(keys)
        if (store.value.getValue(docKey) == keysJson) {
            Logger.logDebugWithTag(TAG, "Stream keys for doc $docId unchanged, skipping save")
            return
        }
        if (store.value.putValue(docKey, keysJson)) {
            Logger.logDebugWithTag(TAG, "Saved ${keys.size} stream keys for doc $docId")
        } else {
            Logger.logError(TAG, "Failed to save stream keys for doc $docId")
        }
    }

    /** The keys saved for [docId]; null when none are saved or they cannot be read. */
    suspend fun getStreamKeys(docId: Int): List<StreamKey>? {
        val keysJson = store.value.getValue(docId.toString()) ?: return null
        return try {
            val array = JSONArray(keysJson)
            List(array.length()) { index ->
                val key = array.getJSONObject(index)
                StreamKey(key.getInt("periodIndex"), key.getInt("groupIndex"), key.getInt("streamIndex"))
            }
        } catch (e: Exception) {
            Logger.logExceptionReport(TAG, "Failed to read stream keys for doc $docId", e)
            null
        }
    }

    suspend fun deleteStreamKeys(docId: Int) {
        store.value.removeValue(docId.toString())
    }

    private fun toJson(keys: List<StreamKey>): String {
        val array = JSONArray()
        for (key in keys) {
            array.put(
                JSONObject()
                    .put("periodIndex", key.periodIndex)
                    .put("groupIndex", key.groupIndex)
                    .put("streamIndex", key.streamIndex)
            )
        }
        return array.toString()
    }

    private companion object {
        const val TAG = "AudioStreamKeyStore"
    }
}
