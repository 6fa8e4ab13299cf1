package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.api.models.Document
import kotlinx.coroutines.launch

/**
 * The Saved tab's recent titles page (RecentTitlesFragment): the titles the user read lately, as the server keeps
 * them (users/recent_titles, newest first), one row each; its search box narrows them by title.
 */
class RecentTitlesViewModel(bundle: Bundle) : BaseScreen(bundle) {

    private val presenter = PageViewTracker2(this, bundle)

    private val repository: Repository

    private val mapper: MultiCallbackHolder

    /** The Saved tab page this is. */
    val libraryType: Lazy<LibraryTab> = lazy { LibraryTab.HISTORY }

    /** The signed-in user whose history is shown. */
    val myProfile: Lazy<MyProfile> = lazy { MyProfile(UserManager2.getCurrentUserId()) }

    /** The page's empty state. */
    val contentState: Lazy<MutableLiveData<NoContentState>> = lazy { MutableLiveData<NoContentState>(HiddenEmptyState) }

    /** Whether the page is in selection mode (bulk edit), which back leaves. */
    val onBackPressEvent: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData(false) }

    /** The titles the server listed, newest first. */
    private var titles: List<ThumbnailData> = emptyList()

    /** What the search box holds; null while the search is closed. */
    private var query: String? = null

    init {
        val component = AppContainer.component
        repository = component.repositoryProvider.get() as Repository
        logger = component.loggerProvider.get() as Logger
        moduleTypeFilter = component.createConnectivity()
        mapper = component.multiCallbackHolder()
    }

    override val header: PageViewHost
        get() = presenter

    override fun getFollowState(): FollowState = FollowState(repository, null)

    override fun onScreenCreated() {
        super.onScreenCreated()
        viewModelScope.launch {
            try {
                @Suppress("UNCHECKED_CAST")
                val documents = AppContainer.component.createDataStore().getRecentTitles() as Array<Document>
                titles = documents.map { DocumentMapper.toCoreMetadataDocument(it) }
            } catch (e: ApiException) {
                if (e.error?.isHandled != true) {
                    Logger.logError(e, TAG, "Unable to view recent titles - " + e.message)
                }
                loadState.value = if (e.error?.isNetworkError == true) ScreenLoadState.CONNECTION_ERROR else ScreenLoadState.OTHER_ERROR
                return@launch
            }
            show()
        }
    }

    /** The search box changed (null: closed). */
    fun search(query: String?) {
        this.query = query
        show()
    }

    private fun show() {
        val query = query
        val shown = if (query.isNullOrEmpty()) titles else titles.filter { it.title.contains(query, ignoreCase = true) }
        modules.value = mapper.wrapAllItems(shown)
        contentState.value.value = when {
            shown.isNotEmpty() -> HiddenEmptyState
            query.isNullOrEmpty() -> EmptyHistoryState
            else -> SearchEmptyState(query)
        }
        loadState.value = if (titles.isEmpty()) ScreenLoadState.EMPTY else ScreenLoadState.LOADED
    }

    companion object {
        private const val TAG = "RecentTitlesViewModel"
    }
}
