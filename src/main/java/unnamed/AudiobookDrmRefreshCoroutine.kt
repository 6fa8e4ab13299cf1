/*
 * Fetches fresh DRM playback info for one audiobook, saves it to two stores, and falls back to an
 * earlier DRM record when fetching fails. refreshToken calls the API, builds a DbOfflineAudioDrm,
 * writes its fields as columns into the download store, inserts it into the Room store and logs
 * the new expiry. retryFetch runs refreshToken through doWithExponentialBackoff with at most 3
 * attempts. If that throws, it returns the drm passed to the constructor, or throws
 * AudiobookTokenException when there is none.
 */
package unnamed

import android.content.ContentValues
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class AudiobookDrmRefreshCoroutine(
    private val repository: AudiobookTokenRepoImpl,
    private val audiobookId: Int,
    private val drm: DbOfflineAudioDrm? = null,
) {

    suspend fun refreshToken(): DbOfflineAudioDrm {
        val token = repository.apiClient.getAudiobookDrmInfo(audiobookId)
        val drm = DbOfflineAudioDrm(
            audiobookId,
            playbackUrl = token.audioUrl,
            token = token.token,
            licenseServerUrl = token.drmInfo?.licenseServerUrl,
            merchantMetadata = token.drmInfo?.merchantMetadata,
            headerTokenExpireTimeSec = token.expiresSeconds,
        )

        // The download store gets the same values as the Room record, keyed by the audiobook id
        // widened to a Long.
        ContentValues().apply {
            put("download_url", drm.playbackUrl)
            put("playlist_token", drm.token)
            put("playlist_expires", drm.headerTokenExpireTimeSec)
            put("drm_license_server_url", drm.licenseServerUrl)
            put("drm_merchant_metadata", drm.merchantMetadata)
        }.also {
            repository.downloadStore.updateDocument(audiobookId.toLong(), it)
        }

        repository.roomDocumentStore.insertOfflineAudioDrm(drm)

        // headerTokenExpireTimeSec is in seconds and Date takes milliseconds, so it is multiplied
        // by 1000 before formatting.
        val formattedExpiry =
            SimpleDateFormat("yyyy-MMM-dd HH:mm:ss z", Locale.US).format(
                Date(drm.headerTokenExpireTimeSec * 1000L)
            )
        Logger.logInfoWithTag(
            "AudiobookTokenRepoImpl",
            "Fetched DRM for $audiobookId. New expiry at $formattedExpiry"
        )
        return drm
    }

    suspend fun retryFetch(): DbOfflineAudioDrm {
        val existingDrm = drm

        try {
            // Initial delay of 100ms, double that delay each time up to 1000ms, and try 3 times.
            return doWithExponentialBackoff(
                maxAttempts = 3,
                initialDelay = 100L,
                maxDelay = 1000L,
                factor = 2.0,
                shouldRetry = { error -> repository.shouldRetryDrmFetch(audiobookId, error) },
            ) {
                refreshToken()
            }
        } catch (it: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not turned into a fallback
            // result.
            if (it is CancellationException) throw it
            if (existingDrm == null) {
                Logger.logErrorReport(it, "AudiobookTokenRepoImpl", "Error after trying to fetch DRM 3 times.")
                throw AudiobookTokenException(
                    "DRM info not found for $audiobookId",
                    null,
                    null
                )
            }
            Logger.logWarningWithTag(
                "AudiobookTokenRepoImpl",
                "Failed to refresh token, returning existing DRM for $audiobookId"
            )
            return existingDrm
        }
    }
}
