package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// CaseImpl's members for the reader's download item (DownloadMenuItem), apart from CaseImpl: they
// name what only the launch path holds (AccountRepository's current document, UserManager2), and
// CaseImpl compiles in main without them.

/** The document open in the reader, or null when none is (the data gateway's current document). */
suspend fun CaseImpl.getDocument(): CurrentlyConsumingDocument? =
    (repository as AccountRepository).currentDocumentFlow().firstOrNull()

/**
 * The open document's download data for the reader's download item: its title state (enabled
 * unless the document still needs an unlock), and whether the user may download (a subscriber;
 * the membership is known once the user manager has the account).
 */
fun CaseImpl.observeDownloadManagerData(): Flow<DownloadManagerData?> =
    (repository as AccountRepository).currentDocumentFlow().map { document ->
        document?.let {
            val needsUnlock = it.catalogTier != null && !it.isUnlocked
            val user = UserManager2.instance
            DownloadManagerData(DownloadTitleState(!needsUnlock, needsUnlock), user.accountInfo != null, user.isSubscriber())
        }
    }

/** A sample (not the whole title): the preview the reader opens before access. */
fun CaseImpl.isSampleDoc(document: CurrentlyConsumingDocument?): Boolean = document?.contentPreviewType == PreviewMode.SAMPLE

/** What the reader's download item needs of the download manager for the open document (CaseImpl.observeDownloadManagerData). */
data class DownloadManagerData(
    val downloadStore: DownloadTitleState?,
    val isMembershipCheckComplete: Boolean,
    val isUserDownloadable: Boolean,
)
