package unnamed

import android.app.Application
import audiobook.AudiobookTokenRepository
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import repository.ApiRepository

/**
 * An audiobook's playback token and DRM data: the stored record while it is valid (or while the
 * device is offline), else a new one fetched from the server (audiobooks/token), which is written
 * to the document's row and to the Room OfflineAudioDrm record. The work is done by
 * AudiobookDrmCoroutine kind 0 (fetch), AudiobookDrmTaskCoroutine (refresh from the stored record)
 * and AudiobookDrmRefreshCoroutine (the fetch itself, tried again after a network or server error).
 * It is also where the Widevine licence refresh gets a fresh token ([OfflineAudioDrmSource]).
 */
class AudiobookTokenRepoImpl(
    /** Whether the device is online is read from its connectivity manager (NetworkState). */
    val application: Application,
    val apiClient: ApiRepository,
    /** The documents table, whose row of a downloaded audiobook keeps its playback URL and token. */
    val downloadStore: DocumentsDbAdapter,
    val roomDocumentStore: RoomDocumentStore,
    val ioContext: CoroutineContext,
) : AudiobookTokenRepository, OfflineAudioDrmSource {

    /** The OfflineAudioDrm records are read and deleted through the same Room store. */
    val drmDao: RoomDocumentStore
        get() = roomDocumentStore

    /** A refresh of a stored record runs on the same IO context as a fetch. */
    val coroutineContext: CoroutineContext
        get() = ioContext

    override suspend fun fetchAudioDrm(docId: Int): DbOfflineAudioDrm =
        coroutineScope { AudiobookDrmCoroutine(this@AudiobookTokenRepoImpl, docId).invoke(this) } as DbOfflineAudioDrm

    override suspend fun refreshAudioDrm(docId: Int): DbOfflineAudioDrm =
        AudiobookDrmTaskCoroutine(this, docId).refreshToken() as DbOfflineAudioDrm

    /** The licence refresh's fresh token (WidevineDrmLicenseManager, through SuspendingInvoker). */
    override suspend fun load(docId: Int): OfflineAudioDrmEntity = UiHelpers2.toDrmInfo(refreshAudioDrm(docId))

    /**
     * A connection failure, a server error or a throttled request may succeed when tried again; a
     * refusal (the account may not have the audiobook's token, 401/403) or a missing title will
     * not, so the fetch gives up at once.
     */
    fun shouldRetryDrmFetch(audiobookId: Int, error: Exception): Boolean {
        val failure = (error as? ApiException)?.error
        val retry = failure != null && StringUtils3.isRetryable(failure.retryType)
        if (!retry) {
            Logger.logWarningWithTag("AudiobookTokenRepoImpl", "Not retrying the DRM fetch for $audiobookId: ${error.message}")
        }
        return retry
    }
}

/**
 * A fetch of [docId]'s DRM that falls back on the stored record [drm] (null for none) when every
 * attempt fails.
 */
suspend fun refreshToken(drm: DbOfflineAudioDrm?, repository: AudiobookTokenRepoImpl, docId: Int): DbOfflineAudioDrm =
    AudiobookDrmRefreshCoroutine(repository, docId, drm).retryFetch()
