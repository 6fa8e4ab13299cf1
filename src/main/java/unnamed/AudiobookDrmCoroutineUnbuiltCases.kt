package unnamed

import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import com.solvirel.domain.entities.NavigationDestinations.BookPage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Unbuilt cases (lead decisions 35/36), kept out of every build like a twin: kinds 0 (returns a
 * still valid local audiobook DRM record or fetches a new one) and 1 (opens a book page from the
 * library) of unnamed/AudiobookDrmCoroutine.invoke(), with kind 0's constructor, moved here word
 * for word; no file builds them (the files that build AudiobookDrmCoroutine use kinds 2 and 3).
 */
class AudiobookDrmCoroutineUnbuiltCases(
    val state: Any?,
    val bookId: Int,
    val target: Boolean,
    val kind: Int
) {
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
            else -> ErrorReporter.unreachable()
        }
        return Unit
    }
}
