package unnamed

import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
    dispatcher: ExploreWebView,
    private val dbExecutor: TypedHolder2,
    private val eventBus: SyncEnqueuer,
    private val prefs: ClientConfig,
    private val dataStore: DaoHolder,
    private val context: CoroutineContext,
    private val logger: Logger,
) : FeatureDataSource {

    private val _registeredState = MutableStateFlow(emptySet<Int>())
    val registeredState = FlowAdapter(_registeredState, 1)

    private val mutatePendingEvent = MutableStateFlow<SavedItemState?>(null)
    val pendingEvent: StateFlow<SavedItemState?> = mutatePendingEvent

    private val _expandedState = MutableStateFlow(emptySet<Int>())
    val expandedState = FlowAdapter(_expandedState, 2)

    val mutateExpandedEvent = MutableStateFlow<ExpandedItemState?>(null)

    val mutatePendingDocs = MutableStateFlow<CollectionChange?>(null)

    private val _progressState = MutableStateFlow<List<DocPromotion>>(emptyList())
    val responseStream: StateFlow<List<DocPromotion>> = _progressState

    // When set, state changes are posted on the event bus instead of being written into the flows.
    val useEventBus: Boolean = true

    init {
        EventBus.getDefault().register(this)
    }

    suspend fun updateDocument(docId: Int) {
        remoteApi.updateDocument(docId)
        // Reloads promotions after each update so responseStream reflects the change.
        loadProgress()
    }

    suspend fun updateDocuments(docIds: List<Int>) {
        remoteApi.updateDocuments(docIds.toIntArray())
        loadProgress()
    }

    /**
     * Refreshes the list first, so the returned flow already holds the latest promotions.
     */
    suspend fun loadResponseStream(): StateFlow<List<DocPromotion>> {
        loadProgress()
        return responseStream
    }

    suspend fun unsaveAll(ids: List<Int>) {
        ids.forEach { id ->
            setSaveStatus(ScreenVisibilityEvent(id, false, 0))
        }
    }

    suspend fun loadExpandedIds() {
        val noteIds = TypedHolder2.runOnMainThread { dbExecutor.listCollectionDocIds() }
        _expandedState.value = noteIds.toSet()
    }

    suspend fun loadSavedIds() {
        val noteIds = TypedHolder2.runOnMainThread { dbExecutor.listCollectionIds() }
        _registeredState.value = noteIds.toSet()
    }

    suspend fun loadProgress() {
        val events = remoteApi.fetchPromotions().toList()
        // Replaces the whole list rather than merging with earlier results.
        _progressState.value = events
    }

    suspend fun addToCollection(collectionId: Int, bookmarkIds: List<Int>) {
        val collection = dataStore.getAnnotationsForDoc(collectionId) ?: return
        val existingIds = collection.collection.docIds ?: return
        val annotations = bookmarkIds
        // Keeps only the existing ids that are not in bookmarkIds, so the ids passed in are taken
        // out of the collection: existing [1, 2, 3] with bookmarkIds [2] gives [1, 3] and docCount
        // 2.
        val removed = existingIds.filterNotTo(mutableListOf()) { it in annotations }
        val removedAny = when {
            // Only writes when the size shrank, so a call with no matching ids leaves updatedAt
            // untouched and posts nothing.
            removed.size != existingIds.size -> {
                dataStore.saveCollection(
                    collection.copy(
                        collection = collection.collection.copy(
                            docIds = removed,
                            docCount = removed.size,
                            updatedAt = System.currentTimeMillis(),
                        ),
                    ),
                )
                true
            }
            else -> false
        }

        // Listings with no docId are skipped. Matching listings get saved = 1 even when the
        // collection itself was not changed.
        dataStore.getCollectionMembers(collectionId).forEach { listing ->
            val noteId = listing.docId ?: return@forEach
            if (noteId in annotations) {
                dataStore.saveListing(listing.copy(saved = 1))
            }
        }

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

    suspend fun addDocumentsToCollection(bookmarkIds: List<Int>, serverId: Long, kind: Int) {
        bookmarkIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.deleteCollectionListing(id, serverId) }
            updateExpandedState(ItemStateEvent(id, ItemStateKind.REMOVED))
        }

        // Both records are queued only after every listing is deleted and each id is dropped from
        // the expanded set.
        eventBus.enqueueRecord(AddDocumentsRecord(bookmarkIds.toIntArray(), kind))
        eventBus.enqueueRecord(LibrarySyncUpdate(bookmarkIds.toIntArray()))

        // Marks each id not visible with kind 0.
        unsaveAll(bookmarkIds)
    }

    suspend fun refreshLibrary(bookmarkIds: List<Int>, serverId: Long) {
        bookmarkIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.insertCollectionListing(id, serverId) }
            ExploreWebView.putBooleanPref("solvirel_preferences", "new_in_library", true)
        }

        // Mark each document as saved together with its download state:
        // -1 while downloading, 1 when fully downloaded, 0 otherwise.
        bookmarkIds.forEach { id ->
            val kindIntOrInProgress = when {
                // An in-progress download wins over any stored state. Otherwise a QueuedState
                // value of 0.5 gives 0, and a CompletedState (100) gives 1.
                prefs.isDownloadInProgress(id) -> -1
                else -> {
                    val state = prefs.stateStore.get(id)
                    val completed = when (state) {
                        is QueuedState -> state.value
                        is CompletedState -> 100.0f
                        else -> 0f
                    }
                    val isDownloaded = completed >= 1.0
                    when {
                        isDownloaded -> 1
                        else -> 0
                    }
                }
            }
            setSaveStatus(ScreenVisibilityEvent(id, true, kindIntOrInProgress))
        }

        // Fetch the documents and store each of them; API errors are ignored.
        val ids = bookmarkIds.toIntArray()
        val newBookmarks = try {
            remoteApi.fetchIdList(ids)
        } catch (e: DataAccessException) {
            // A failed fetch returns early, but the listings and save states set above stay in
            // place.
            return
        }

        try {
            // The first failing sync stops the loop, so later documents are not synced.
            newBookmarks.forEach { document ->
                TypedHolder2.runOnMainThread { dbExecutor.syncDocument(document.id) }
            }
        } catch (e: DataAccessException) {
            // ignored
        }
    }

    // region State mutations

    fun setSaveStatus(event: ScreenVisibilityEvent) {
        if (useEventBus) {
            EventBus.getDefault().post(event)
        } else {
            val docId = event.docId
            val status = event.visible
            val itemState = SavedItemState(docId, status)
            mutatePendingEvent.value = itemState
            when {
                status -> {
                    // The set is copied and reassigned because a StateFlow only emits a new value.
                    // Adding an id already present gives an equal set, so collectors see no
                    // change.
                    _registeredState.value = _registeredState.value.toMutableSet().also { s -> s.add(docId) }
                }
                else -> {
                    _registeredState.value = _registeredState.value.toMutableSet().also { s -> s.remove(docId) }
                }
            }
        }
    }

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
                        // Removal happens only for ids already in the set, so REMOVED, UNMARKED
                        // and any other non-ADDED kind emit no event for unknown ids.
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

    suspend fun markFinished(docIds: List<Int>) {
        docIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.setFinishedState(id, DocumentRef.FINISHED) }
            // Local state and the expanded set change before the remote call. A remote failure is
            // only logged and nothing is rolled back.
            updateExpandedState(ItemStateEvent(id, ItemStateKind.ADDED))
        }
        try {
            remoteApi.fetchByIds(DocumentRef.FINISHED, docIds.toIntArray())
        } catch (e: DataAccessException) {
            logger.log(null, "SavedLibraryRepo", "Failed to mark documents finished")
        }
    }

    suspend fun markUnfinished(docIds: List<Int>) {
        docIds.forEach { id ->
            TypedHolder2.runOnMainThread { dbExecutor.setFinishedState(id, DocumentRef.NOT_FINISHED) }
            updateExpandedState(ItemStateEvent(id, ItemStateKind.UNMARKED))
        }
        try {
            // As in markFinished, a failure here leaves the local NOT_FINISHED state in place.
            remoteApi.fetchByIds(DocumentRef.NOT_FINISHED, docIds.toIntArray())
        } catch (e: DataAccessException) {
            logger.log(null, "SavedLibraryRepo", "Failed to mark documents unfinished")
        }
    }

    // endregion

    // region Event bus subscribers

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ItemStateEvent) {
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
        // The update runs in a new coroutine on context, so it may land after the handler returns
        // and is not ordered against other posted events.
        CoroutineScope(context).launch {
            val docId = event.docId
            mutatePendingEvent.value = SavedItemState(docId, event.visible)
            _registeredState.value = if (event.visible) {
                _registeredState.value.toMutableSet().also { s -> s.add(docId) }
            } else {
                _registeredState.value.toMutableSet().also { s -> s.remove(docId) }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SessionEvent) {
        CoroutineScope(context).launch {
            // Runs after the saved ids load, in the same coroutine.
            loadSavedIds()
            loadExpandedIds()
        }
    }

    // endregion
}
