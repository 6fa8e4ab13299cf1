package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The collection screen's view model (CollectionViewFragment): shares a public list. The link is
 * the app's lists path (UrlPatterns.LISTS_PATH, "/lists/<id>") on the share links' base, offered
 * through the share sheet with the list share texts of the key table (copy_share_own_collection_* for
 * the user's own list, copy_share_other_collection_* for another's; the text takes the link and the
 * app name, the subject the app name), as documents are shared (CaseToShareDocumentImpl).
 */
class CollectionViewModel : ViewModel() {

    private val repository = AppContainer.component.repositoryProvider.get() as Repository
    private val navigator = AppContainer.component.navigatorProvider.get() as Navigator
    private val logger = AppContainer.component.loggerProvider.get() as Logger

    /** Shares the list [collectionId] (made by [creatorId]); a failure is logged. */
    fun startExport(collectionId: Int, creatorId: Int) {
        viewModelScope.launch {
            try {
                val link = repository.shareBaseUrl() + "/lists/" + collectionId
                // The key table's list texts: the user's own list's, or another's (as the page tells them apart).
                val whose = if (creatorId == UserManager2.instance.userId) "own" else "other"
                val extras = mapOf("scranalytics" to "SHARE_LIST", "collection_id" to collectionId.toString(), "creator_id" to creatorId.toString())
                val shared = navigator.navigate(
                    com.solvirel.domain.entities.NavigationDestinations.Share(
                        repository.resolveString("copy_share_${whose}_collection_title"),
                        repository.resolveString("copy_share_${whose}_collection_text", link, repository.shareAppName),
                        repository.resolveString("copy_share_${whose}_collection_subject", repository.shareAppName),
                        null,
                        params = extras,
                    )
                )
                if (!shared) {
                    logger.warn(null, "CollectionViewModel", "Failed to share collection $collectionId")
                }
            } catch (e: ApiException) {
                logger.warn(e, "CollectionViewModel", "Failed to share collection $collectionId")
            }
        }
    }
}
