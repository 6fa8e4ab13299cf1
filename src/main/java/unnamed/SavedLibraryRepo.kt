/*
 * Keeps two sets of document ids, saved and finished, as state flows loaded from the database,
 * plus single-value flows that carry the most recent change to each set. Save-status and
 * expanded-state changes either get posted on the default EventBus or get applied directly.
 * Because the repo registers itself on that bus in init, posted events come back through its own
 * main-thread subscribers, which update the same flows. One method writes documents into the
 * library, publishes their save status with a download-state code, then fetches full document info
 * from the API and inserts it. A logout event reloads both id sets from the database.
 */
package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Repository backing the saved library. Keeps the saved and finished document ids in
 * state flows and either posts state changes on the event bus or writes them into the
 * flows, depending on [useEventBus].
 */
class SavedLibraryRepo(
    private val remoteApi: ApiClient,
    dispatcher: CoroutineDispatcher,
    private val dbExecutor: DocumentsDbAdapter,
    private val eventBus: SyncEnqueuer,
    private val prefs: DocumentDownloadManager,
    private val dataStore: RoomDocumentStore,
    private val context: CoroutineContext,
    private val logger: Logger,
) {

    /**
     * Each change replaces the set with a fresh copy, so collectors see a new value. Adding an id
     * that is already present gives an equal set, which StateFlow does not emit again.
     */
    private val _registeredState = MutableStateFlow(emptySet<Int>())
    val registeredState: StateFlow<Set<Int>> = _registeredState.asStateFlow()

    /**
     * Holds only the latest single change, null until the first one, so observers can react to the
     * one id that changed without diffing the whole set.
     */
    private val mutatePendingEvent = MutableStateFlow<SavedItemState?>(null)
    val pendingEvent: StateFlow<SavedItemState?> = mutatePendingEvent

    private val _expandedState = MutableStateFlow(emptySet<Int>())
    val expandedState: StateFlow<Set<Int>> = _expandedState.asStateFlow()

    /**
     * The latest added or removed finished-document change, written by the ItemStateEvent paths.
     */
    val mutateExpandedEvent = MutableStateFlow<ExpandedItemState?>(null)

    /**
     * The latest collection change, written only when the event bus is not used.
     */
    val mutatePendingDocs = MutableStateFlow<CollectionChange?>(null)

    // When set, state changes are posted on the event bus instead of being written into the flows.
    val useEventBus: Boolean = true

    init {
        // After this registration the subscriber methods receive matching events posted anywhere
        // on the default bus, including the ones this class posts itself.
        EventBus.getDefault().register(this)
    }

    /**
     * Posts one unsave status with download code 0 for each id in turn. An empty list does
     * nothing.
     */
    suspend fun unsaveAll(ids: List<Int>) {
        ids.forEach { id ->
            setSaveStatus(ScreenVisibilityEvent(id, false, 0))
        }
    }

    suspend fun loadExpandedIds() {
        // The finished documents of the library (ReadingFilter 2).
        val noteIds = TypedHolder2.runOnMainThread { dbExecutor.getLibraryDocuments(2).map { it.serverId } }
        // Filtering the list as List<*> down to Int drops any element that is not an Int, null
        // included, and duplicate ids collapse into one. The whole set is replaced, so ids no
        // longer in the database disappear.
        _expandedState.value = (noteIds as List<*>).filterIsInstance<Int>().toSet()
    }

    suspend fun loadSavedIds() {
        // Every saved document (ReadingFilter 3).
        val noteIds = TypedHolder2.runOnMainThread { dbExecutor.getLibraryDocuments(3).map { it.serverId } }
        _registeredState.value = (noteIds as List<*>).filterIsInstance<Int>().toSet()
    }

    suspend fun addToCollection(collectionId: Int, bookmarkIds: List<Int>) {
        // Returns without any change when the collection or its id list is missing.
        val collection = dataStore.getCollectionByServerId(collectionId) ?: return
        val existingIds = collection.collection.docIds ?: return
        val annotations = bookmarkIds
        // Keeps the ids not being removed. For example, existing [1,2,3] and bookmarkIds [2,5]
        // give [1,3]; its size 2 differs from 3, so the collection is saved with documentCount 2.
        // With no overlap the sizes match and nothing is saved.
        val removed = existingIds.filterNotTo(mutableListOf()) { it in annotations }
        val removedAny = when {
            removed.size != existingIds.size -> {
                dataStore.saveCollection(
                    collection.copy(
                        collection = collection.collection.copy(
                            docIds = removed,
                            documentCount = removed.size,
                            updatedAt = System.currentTimeMillis(),
                        ),
                    ),
                )
                true
            }
            else -> false
        }

        // Listings with no docId are skipped. Matching listings get deleted = 1 even when the
        // collection itself was not changed.
        dataStore.getCollectionMembers(collectionId).forEach { listing ->
            val noteId = listing.docId ?: return@forEach
            if (noteId in annotations) {
                dataStore.saveListing(listing.copy(deleted = 1))
            }
        }

        // A change is published only when the id list was rewritten and the collection has a
        // server id.
        if (removedAny) {
            collection.collection.serverId?.let { serverId ->
                val ids = existingIds
                if (ids.isNotEmpty()) {
                    if (useEventBus) {
                        EventBus.getDefault().post(CollectionEvent(serverId.toInt(), ChangeType.UPDATE, ids))
                    } else {
                        mutatePendingDocs.value = CollectionChange(serverId.toInt(), ids)
                    }
                }
            }
        }
    }

    suspend fun refreshLibrary(bookmarkIds: List<Int>, serverId: Long) {
        // Every id is stored under the same server id. The preference flag is set again on each
        // pass, which leaves it true.
        bookmarkIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.saveToLibrary(id, serverId.toInt()) }
            PreferenceStore.get("solvirel_preferences").edit().putBoolean("new_in_library", true).apply()
        }

        // Mark each document as saved together with its download state:
        // -1 while downloading, 1 when fully downloaded, 0 otherwise.
        bookmarkIds.forEach { id ->
            val kindIntOrInProgress = when {
                // An in-progress download wins over any stored state. Otherwise a partial
                // InProgressState (50 of 100) gives 0, and a DownloadedState (100) gives 1.
                prefs.isDownloadInProgress(id) -> -1
                else -> {
                    // For example, an InProgressState with progress 100 gives 100 / 100.0f = 1.0,
                    // which passes the check below and yields 1.
                    val state = prefs.stateStore.getState(id)
                    val completed = when (state) {
                        is InProgressState -> state.progress / 100.0f
                        is DownloadedState -> 100.0f
                        else -> 0f
                    }
                    val isDownloaded = completed >= 1.0
                    when {
                        isDownloaded -> 1
                        else -> 0
                    }
                }
            }
            // Save status goes out after the library rows are written and before the network
            // fetch, so the UI can update without waiting for the API.
            setSaveStatus(ScreenVisibilityEvent(id, true, kindIntOrInProgress))
        }

        // Fetch the documents and store each of them; API errors are ignored.
        val ids = bookmarkIds.toIntArray()
        // A DataAccessException from any request leaves the method at once, so none of the
        // documents fetched before it are inserted.
        val newBookmarks = try {
            // Each document's full info request; a document the server does not answer is skipped.
            bookmarkIds.mapNotNull { id -> ApiClient.get(ApiRequests.FullDocumentInfo.create(id)).execute().data?.firstOrNull() }
        } catch (e: DataAccessException) {
            return
        }

        try {
            // An exception stops the remaining inserts, while documents already inserted stay.
            newBookmarks.forEach { document ->
                TypedHolder2.runOnMainThread { dbExecutor.insertDocument(document) }
            }
        } catch (e: DataAccessException) {
            // ignored
        }
    }

    // region State mutations

    fun setSaveStatus(event: ScreenVisibilityEvent) {
        if (useEventBus) {
            // In this mode the set is not touched here; it changes only when the
            // ScreenVisibilityEvent subscriber handles the event on the main thread.
            EventBus.getDefault().post(event)
        } else {
            val docId = event.documentId
            val status = event.inLibrary
            val itemState = SavedItemState(docId, status)
            mutatePendingEvent.value = itemState
            when {
                status -> {
                    _registeredState.value = _registeredState.value.toMutableSet().also { s -> s.add(docId) }
                }
                else -> {
                    _registeredState.value = _registeredState.value.toMutableSet().also { s -> s.remove(docId) }
                }
            }
        }
    }

    /**
     * ADDED puts the id into the set. Any other kind removes it only if present, so removing an
     * absent id emits no change event.
     */
    fun updateExpandedState(event: ItemStateEvent) {
        if (useEventBus) {
            EventBus.getDefault().post(event)
        } else {
            val docId = event.docId
            when (event.kind) {
                ItemStateKind.ADDED -> {
                    mutateExpandedEvent.value = ExpandedItemState(docId, true)
                    _expandedState.value = _expandedState.value.toMutableSet().also { s -> s.add(docId) }
                }
                else -> {
                    when {
                        docId in _expandedState.value -> {
                            mutateExpandedEvent.value = ExpandedItemState(docId, false)
                            _expandedState.value = _expandedState.value.toMutableSet().also { s -> s.remove(docId) }
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region Bulk state transitions

    // endregion

    // region Event bus subscribers

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemStateEvent) {
        // Runs on the main thread and applies the same add or remove rules as the direct path in
        // updateExpandedState.
        val docId = event.docId
        when (event.kind) {
            ItemStateKind.ADDED -> {
                mutateExpandedEvent.value = ExpandedItemState(docId, true)
                _expandedState.value = _expandedState.value.toMutableSet().also { s -> s.add(docId) }
            }
            else -> {
                when {
                    docId in _expandedState.value -> {
                        mutateExpandedEvent.value = ExpandedItemState(docId, false)
                        _expandedState.value = _expandedState.value.toMutableSet().also { s -> s.remove(docId) }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ScreenVisibilityEvent) {
        // The update runs in a coroutine on the constructor's context, so the flows change after
        // the handler returns rather than during it.
        CoroutineScope(context).launch {
            val docId = event.documentId
            mutatePendingEvent.value = SavedItemState(docId, event.inLibrary)
            _registeredState.value = if (event.inLibrary) {
                _registeredState.value.toMutableSet().also { s -> s.add(docId) }
            } else {
                _registeredState.value.toMutableSet().also { s -> s.remove(docId) }
            }
        }
    }

    // The account's session ended (the first commit's SessionEvent, a name the app posts under
    // LogoutEvent; unnamed/SessionEvent.java is Play Billing's logging proto).
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        // Both reloads run one after the other in a single coroutine, saved ids first and then
        // finished ids.
        CoroutineScope(context).launch {
            loadSavedIds()
            loadExpandedIds()
        }
    }

    // endregion
}
