package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solvirel.api.models.Document
import com.solvirel.api.models.FollowedItems
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * The Saved tab's FOLLOWING page (LibraryFollowingFragment): the podcasts and magazine publishers the user follows, as
 * the data gateway last synced them ([AccountRepository.syncFollows]); [titles] lists their ids, podcasts first, and the
 * page's modules one row each (FollowingListItemEntity), made from its newest document in FollowedInSaved. The
 * page may be put into bulk edit (the fragment's action mode), where the selected follows can be removed.
 */
class LibraryFollowingViewModel : BaseScreen(Bundle()) {

    private val presenter = object : PageViewTracker2(this, bundle), FollowingListItemModel {
        init { setSource(ViewSource.SAVED_FOLLOWING.apiValue) }

        override val selectionEnabled get() = bulkEditor.selectionState.isSelectionEnabled

        /** A row tapped in bulk edit: its item is selected, or no longer. */
        override fun select(documentId: Int) {
            if (!bulkEditor.selection.remove(documentId)) bulkEditor.selection.add(documentId)
        }
    }

    private val repository: Repository

    private val navigator: Navigator

    /** The ids of what the user follows; empty when nothing is followed. */
    val titles = MutableLiveData<List<Int>>()

    /** Whether the page shows its empty state (nothing followed). */
    val emptyStateData = MutableLiveData<Boolean>()

    /** What the page's search box holds; null while the search is closed. */
    val searchQuery = MutableLiveData<String?>()

    /** Bulk edit's selection: whether items can be selected, and which are. */
    val bulkEditor = BulkEditor()

    /** Bulk edit's mode (on while the fragment's action mode is up). */
    @JvmField
    val bulkEditState = BulkEditState(bulkEditor.selectionState.isSelectionEnabled)

    init {
        val component = AppContainer.component
        repository = component.repositoryProvider.get() as Repository
        navigator = component.navigatorProvider.get() as Navigator
        logger = component.loggerProvider.get() as Logger
        moduleTypeFilter = ModuleTypeFilter(repository, navigator)
    }

    override val header: PageViewHost
        get() = presenter

    override fun getFollowState(): FollowState = FollowState(repository, null)

    /** The latest documents of what the user follows (FollowedInSaved): each followed item's row is made from its newest. */
    private var latest: List<Document> = emptyList()

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Once loaded, the rows follow what the user follows: an item unfollowed leaves the list.
        viewModelScope.launch { if (load()) (repository as AccountRepository).observeFollowing().collect { show(it) } }
    }

    /** Loads the page; false when the server could not be reached or refused. */
    private suspend fun load(): Boolean {
        val gateway = repository as AccountRepository
        try {
            gateway.syncFollows()
            latest = gateway.fetchFollowedInSaved()
        } catch (e: ApiException) {
            if (e.error?.isHandled != true) {
                Logger.logError(e, TAG, "Unable to view following - " + e.message)
            }
            loadState.value = if (e.error?.isNetworkError == true) ScreenLoadState.CONNECTION_ERROR else ScreenLoadState.OTHER_ERROR
            return false
        }
        show(gateway.observeFollowing().value)
        return true
    }

    private fun show(followed: FollowedItems?) {
        val podcasts = followed?.podcastIds?.toList().orEmpty()
        val ids = podcasts + followed?.publicationUsers?.toList().orEmpty()
        titles.value = ids
        emptyStateData.value = ids.isEmpty()
        loadState.value = if (ids.isEmpty()) ScreenLoadState.EMPTY else ScreenLoadState.LOADED
        modules.value = latest.filter { it.followId in ids }.groupBy { it.followId }.values
            .map { docs -> docs.maxBy { it.releasedAtDateMidnightUtcSeconds ?: 0L } }
            .map { FollowingListItemEntity(it.analyticsId, followedItem(it, it.followId in podcasts)) }
    }

    /** A followed podcast or publication as its newest document shows it. */
    private fun followedItem(document: Document, podcast: Boolean): FollowedLibraryItem {
        val cover = createDefaultItemFromPublication(DocumentMapper.toCoreMetadataDocument(document), 3)
        val released = document.releasedAtDateMidnightUtcMillis
        return if (podcast) {
            FollowedPodcast(document.followId, document.canonicalDocument?.title ?: document.title, document.title, cover,
                0, released, true, document.serverId)
        } else {
            FollowedPublication(document.followId, document.publisher?.getNameOrUsername() ?: document.title, document.title, cover,
                document.followId, released, true, document.serverId)
        }
    }

    /** The page's search box changed (null: closed). */
    fun filter(query: String?) {
        searchQuery.value = query
    }

    /** The empty page's button: the Home tab on its podcasts. */
    fun onExplorePodcastsClicked() {
        viewModelScope.launch { navigator.navigate(NavigationDestinations.Home(HomeTabEvent(SearchScope.PODCASTS))) }
    }

    /** Unfollows the selected items (bulk edit's delete) as the unfollow modal does, then shows what is left. */
    suspend fun removeSelected() {
        val gateway = repository as AccountRepository
        val podcasts = gateway.observeFollowing().value?.podcastIds?.toList().orEmpty()
        val unfollowing = FollowRepository(gateway)
        for (id in bulkEditor.selection.toList()) {
            unfollowing.unfollow(id, if (id in podcasts) FollowedItemType.PODCAST.name else FollowedItemType.PUBLICATION.name)
        }
        bulkEditor.selection.clear()
        load()
    }

    /** The selection of bulk edit: whether items can be selected now, and the ids selected. */
    class BulkEditor {
        val selectionState = SelectionState()

        val selection = LinkedHashSet<Int>()

        /** Starts a fresh selection: nothing is selected. */
        fun refreshSelection() {
            selection.clear()
        }

        class SelectionState {
            val isSelectionEnabled = MutableLiveData(false)
        }
    }

    companion object {
        private const val TAG = "LibraryFollowingViewModel"
    }
}
