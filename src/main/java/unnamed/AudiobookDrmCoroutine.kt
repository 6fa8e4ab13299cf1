package unnamed

import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// kind 0 returns a still valid local audiobook DRM record or fetches a new one,
// kind 1 opens a book page from the library, kind 2 starts a document download,
// any other kind opens a search result.
class AudiobookDrmCoroutine(
    val state: Any?,
    val bookId: Int,
    val target: Boolean,
    val kind: Int
) {
    /**
     * Search entry point; kind 3 falls to the else branch, so state must be a SearchViewModel.
     */
    constructor(target: Boolean, model: SearchViewModel, bookId: Int) : this(model, bookId, target, 3)

    /**
     * DRM entry point; target is fixed to false and the kind 0 branch never reads it.
     */
    constructor(model: AudiobookTokenRepoImpl, bookId: Int) : this(model, bookId, false, 0)

    suspend fun invoke(scope: vt4): Any? {
        when (kind) {
            1 -> {
                val model = state as CoreViewModel
                CaseRunner.execute(
                    model.caseToNavigateRemoteDestination,
                    RemoteDestinationRequest(BookPage("mylibrary", bookId, -1, target, false), LibraryTab.SAVED_TITLES_TAB)
                )
                return Unit
            }
            0 -> {
                val model = state as AudiobookTokenRepoImpl
                val connectivity = model.connectivityRepository
                val connectivityState = jv4.C(MappedFlow(24, connectivity.source.state, connectivity)) as ConnectivityState
                val isConnected = connectivityState.isConnected
                val localItem: DbOfflineAudioDrm? = model.drmStore.findDrm(bookId)
                // Expiry is stored in seconds and compared in milliseconds: 1,700,000,000 s
                // becomes 1,700,000,000,000 ms. A missing record gives 0, which never counts as
                // valid.
                val serverExpiration = if (localItem != null) localItem.headerTokenExpireTimeSec * 1000L else 0L
                val now = Calendar.getInstance().timeInMillis
                // Strict comparison, so a record expiring at exactly now is treated as expired.
                val localIsValid = localItem != null && now < serverExpiration
                if (!isConnected) {
                    LogWriter.log("AudiobookTokenRepoImpl", "No connectivity available - returning local DRM if found for $bookId else throwing exception")
                    // Offline returns the stored record even if expired; it throws only when
                    // nothing is stored.
                    return localItem ?: throw CoroutineException("DRM info not found for $bookId", null, null)
                } else {
                    if (localIsValid) {
                        // Locale.US keeps the month abbreviation stable in the log.
                        LogWriter.log("AudiobookTokenRepoImpl", "Found valid DRM for $bookId. Expires at ${SimpleDateFormat("yyyy-MMM-dd HH:mm:ss z", Locale.US).format(Date(serverExpiration))}")
                        return localItem
                    } else {
                        LogWriter.log("AudiobookTokenRepoImpl", "No valid DRM found for $bookId and connectivity available")
                    }
                }
                // Reached only when online with no valid record; the stale record, if any, is
                // handed to the refresh on ioContext.
                return hlh.E0(model.ioContext, DrmRefreshCoroutine(localItem, model, bookId, null))
            }
            2 -> {
                val holder = state as DocumentDownloadManager
                holder.downloadStore.getDocument(bookId)?.let {
                    hlh.f0(holder.scope, null, null, DownloadManagerCoroutine(holder, it, null, 2), 3)
                    hlh.E0(holder.ioContext, StartDownloadCoroutine(holder, it, bookId, target, null))
                }
                return Unit
            }
            else -> {
                val model = state as SearchViewModel
                return if (target) {
                    CaseRunner.execute(model.caseToOpenDocument, OpenDocumentRequest(bookId, 16, NavigationSource.search_webview, null, false))
                } else {
                    CaseRunner.execute(model.caseToOpenBookPage, OpenBookPageRequest(bookId, 48, NavigationSource.search_webview, null, true))
                }
            }
        }
    }
}
