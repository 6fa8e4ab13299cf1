package unnamed

import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind 0 returns an audiobook's DRM record (AudiobookTokenRepoImpl.fetchAudioDrm), kind 2 starts a
// document download, any other kind opens a search result (kind 1, the library book page, is built
// by no file: it is in AudiobookDrmCoroutineUnbuiltCases).
class AudiobookDrmCoroutine(
    val state: Any?,
    val bookId: Int,
    val target: Boolean,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Search entry point; kind 3 falls to the else branch, so state must be a SearchViewModel.
     */
    constructor(target: Boolean, model: SearchViewModel, bookId: Int) : this(model, bookId, target, 3)

    // The forms the Java callers use (SearchViewModel, CoroutineScopeOwner, PlayerCoroutineAction);
    // the continuation slot is the rendered lambda's completion and stays unused (a fresh task is
    // started for each launch).
    constructor(target: Boolean, model: SearchViewModel, bookId: Int, completion: Continuation<*>?) : this(model, bookId, target, 3)

    constructor(holder: DocumentDownloadManager, bookId: Int, target: Boolean, completion: Continuation<*>?, kind: Int) :
        this(holder, bookId, target, kind)

    /**
     * DRM entry point; target is fixed to false and the kind 0 branch never reads it.
     */
    constructor(model: AudiobookTokenRepoImpl, bookId: Int) : this(model, bookId, false, 0)

    /** Lets launch run the task as a suspend block: [receiver] is the coroutine scope. */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val block: suspend (CoroutineScope) -> Any? = { invoke(it) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(receiver as CoroutineScope, continuation as Continuation<Any?>)
    }

    suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val model = state as AudiobookTokenRepoImpl
                // The active network now, as the audio player's start reads it (NetworkState).
                val connectivityState = NetworkState.current(model.application)
                val isConnected = connectivityState != null && connectivityState.isConnected
                val localItem: DbOfflineAudioDrm? = model.drmDao.getOfflineAudioDrm(bookId)
                // Expiry is stored in seconds and compared in milliseconds: 1,700,000,000 s
                // becomes 1,700,000,000,000 ms. A missing record gives 0, which never counts as
                // valid.
                val serverExpiration = if (localItem != null) localItem.headerTokenExpireTimeSec * 1000L else 0L
                val now = Calendar.getInstance().timeInMillis
                // Strict comparison, so a record expiring at exactly now is treated as expired.
                val localIsValid = localItem != null && now < serverExpiration
                if (!isConnected) {
                    Logger.log("AudiobookTokenRepoImpl", "No connectivity available - returning local DRM if found for $bookId else throwing exception")
                    // Offline returns the stored record even if expired; it throws only when
                    // nothing is stored.
                    return localItem ?: throw CoroutineException("DRM info not found for $bookId", null, null)
                } else {
                    if (localIsValid) {
                        // Locale.US keeps the month abbreviation stable in the log.
                        Logger.log("AudiobookTokenRepoImpl", "Found valid DRM for $bookId. Expires at ${SimpleDateFormat("yyyy-MMM-dd HH:mm:ss z", Locale.US).format(Date(serverExpiration))}")
                        return localItem
                    } else {
                        Logger.log("AudiobookTokenRepoImpl", "No valid DRM found for $bookId and connectivity available")
                    }
                }
                // Reached only when online with no valid record; the stale record, if any, is
                // handed to the refresh on ioContext.
                return withContext(model.ioContext) { refreshToken(localItem, model, bookId) }
            }
            2 -> {
                val holder = state as DocumentDownloadManager
                holder.downloadStore.getDocument(bookId)?.let {
                    holder.scope.launch(block = ViewabilityCoroutine(holder, it, null, 2) as suspend CoroutineScope.() -> Unit)
                    withContext(holder.ioContext) { holder.startDownload(it, target) }
                }
                return Unit
            }
            else -> {
                val model = state as SearchViewModel
                return if (target) {
                    UseCaseRunner.execute(model.caseToOpenDocument, OpenDocumentRequest(bookId, 16, NavigationSource.search_webview, null, false))
                } else {
                    UseCaseRunner.execute(model.caseToOpenBookPage, OpenBookPageRequest(bookId, 48, NavigationSource.search_webview, null, true))
                }
            }
        }
    }
}
