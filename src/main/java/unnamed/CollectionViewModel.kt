package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The collection screen's view model (CollectionViewFragment): shares a public list. The link is
 * the app's lists path (UrlPatterns.LISTS_PATH, "/lists/<id>") on the share links' base, offered
 * through the share sheet with the "list" share texts (share_title_list, share_text_list: the link
 * and the app name, share_subject_list: the app name), as documents are shared
 * (CaseToShareDocumentImpl).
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
                val extras = mapOf("scranalytics" to "SHARE_LIST", "collection_id" to collectionId.toString(), "creator_id" to creatorId.toString())
                val shared = navigator.navigate(
                    com.solvirel.domain.entities.NavigationDestinations.Share(
                        repository.resolveString("share_title_list"),
                        repository.resolveString("share_text_list", link, repository.shareAppName),
                        repository.resolveString("share_subject_list", repository.shareAppName),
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
