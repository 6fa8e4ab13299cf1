/*
 * Loads documents, caches them, publishes them as flows, and tracks audio progress, redeeming and
 * daily reading time for them. A read looks first in one of two LRU caches and then in the local
 * database. If neither has the document, it is fetched from the server and written to the database
 * before it is read again. documentCache takes any document. editionCache only takes documents
 * whose editions array is set. Each cache has a map of per-document replaying shared flows.
 * updateDocument and updateCachedDocument push a changed document into the open-document state,
 * the caches and these flows together. The reading timer keeps its running totals in two replaying
 * flows and in the document's database row. EventBus events and release() clear the caches and
 * reset the flows.
 */
package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withTimeoutOrNull
import android.app.Application
import android.content.ContentValues
import android.database.SQLException
import androidx.collection.LruCache
import com.solvirel.dataia.audio.model.DataAudioProgressSyncModel
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Collections
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Repository that loads and caches documents, publishes them as flows and tracks reading time.
 */
class DocumentRepository(
    val database: DocumentsDbAdapter,
    val dataStore: RoomDocumentStore,
    val documentApi: ApiClient,
    val progressSyncer: Repository,
    val libraryService: LibraryDocumentManager,
    val settings: Lazy<Any>,
    lazyDependency: CoroutineDispatcher,
    val errorLogger: Logger,
    val eventBus: SyncEnqueuer,
    val analytics: AnalyticsTracker2,
    val clock: java.time.Clock,
    val backgroundContext: CoroutineContext,
    val mainContext: CoroutineContext,
    val application: Application
) {

    // ------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------

    val documentCache = LruCache<Int, Document>(500)
    /**
     * Holds only documents whose editions array is non-null (see hasFullDetails), so a hit here
     * never needs the relations loaded again.
     */
    val editionCache = LruCache<Int, Document>(500)

    /**
     * One replaying flow per document id for observeDocument. Passing true as the third
     * LinkedHashMap argument orders entries by access, so removeEldestEntry drops the least
     * recently used flow. For example, the 501st distinct id pushes out the flow that has gone
     * longest without access. A later emit for that id then creates a new flow, and collectors of
     * the old flow stop hearing about it. emitToChannel and evictAll lock on this map.
     */
    val documentFlows: MutableMap<Int, MutableSharedFlow<Document?>> =
        Collections.synchronizedMap(object : LinkedHashMap<Int, MutableSharedFlow<Document?>>(500, 0.75f, true) {
            // removeEldestEntry runs after each insertion, so the map never holds more than 500
            // flows.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, MutableSharedFlow<Document?>>?): Boolean =
                size > 500
        })
    /**
     * The same bounded, access-ordered map, used for observeDocumentWithEditions and fed only with
     * documents that have editions.
     */
    val documentFlowsByEdition: MutableMap<Int, MutableSharedFlow<Document?>> =
        Collections.synchronizedMap(object : LinkedHashMap<Int, MutableSharedFlow<Document?>>(500, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, MutableSharedFlow<Document?>>?): Boolean =
                size > 500
        })

    /**
     * The document open in a reader, or null when none is open. With replay of 1, firstOrNull
     * returns the latest state at once, once anything has been emitted.
     */
    val documentChannel = MutableSharedFlow<OpenDocumentState?>(replay = 1)

    /**
     * Audio progress per document id for loadAudioProgress, bounded to 500 entries like the flow
     * maps. evictAll and release clear it.
     */
    val pendingEmits: MutableMap<Int, MutableStateFlow<AudioProgressState?>> =
        Collections.synchronizedMap(object : LinkedHashMap<Int, MutableStateFlow<AudioProgressState?>>(500, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, MutableStateFlow<AudioProgressState?>>?): Boolean =
                size > 500
        })

    /**
     * SupervisorJob keeps one failed launch from cancelling the other work running in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(backgroundContext + SupervisorJob())

    // ------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------

    init {
        // Registers the @Subscribe handlers at the bottom of this class with the default bus.
        EventBus.getDefault().register(this)

        // Puts null in the replay cache, so that reads of documentChannel with firstOrNull see "no
        // open document" instead of waiting for a first emit.
        scope.launch {
            documentChannel.emit(null)
        }
    }

    /**
     * Latest reading time accumulated today for one document. startedAt is the moment from which
     * time not yet counted runs; when it is null, accumulateReadingTime adds nothing.
     */
    val sessionTimeFlow = MutableSharedFlow<ReadingSessionTime>(replay = 1)

    /**
     * Reading time since the timer started for one document. trackReadingTime starts it at 0, and
     * accumulateReadingTime keeps its startedAt and sets its value to now minus startedAt.
     */
    val todayTimeFlow = MutableSharedFlow<ReadingSessionTime>(replay = 1)

    /**
     * Set back to null by release.
     */
    var sessionId: UUID? = null

    /**
     * Cancelled and cleared by release.
     */
    var job: kotlinx.coroutines.Job? = null

    /**
     * Non-null while a reading timer is running. trackReadingTime returns early while it is set,
     * and release cancels it and clears it.
     */
    var readingTimerContext: CoroutineContext? = null

    /**
     * The article open in the article reader: its loaded content and that content's DRM details
     * (FontFamilySpec, the reader's DRM loader, sets them as setContent); both null once the reader
     * closes (ArticleReaderFragment.onDestroyView) or its DRM check fails.
     */
    @Volatile
    var articleContent: Any? = null

    @Volatile
    var articleDrmInfo: Any? = null

    /**
     * Both fields are volatile, so each write is visible to other threads as soon as it is made.
     * Content is written first, then the DRM details.
     */
    fun update(content: Any?, drmInfo: Any?) {
        articleContent = content
        articleDrmInfo = drmInfo
    }

    // ------------------------------------------------------------------
    // Document loading
    // ------------------------------------------------------------------

    /** Publishes [doc] to the open document state, the caches and their flows. */
    suspend fun updateDocument(doc: Document) {
        val docId = doc.serverId
        // The replayed open state, which is null when no reader has a document open.
        val state = documentChannel.firstOrNull()
        if (state != null) {
            val current = state.document
            // The open state is replaced only when it shows this same document; other documents
            // leave it as it is.
            if (current != null && current.serverId == docId) {
                // The when covers each kind of open state. The data-class states keep their other
                // fields through copy, while BasicDocumentState is built again around the new
                // document.
                val updated = when (state) {
                    is EpubDocumentState -> state.copy(document = doc)
                    is PdfDocumentState -> state.copy(document = doc)
                    is AudioDocumentState -> state.copy(document = doc)
                    is BasicDocumentState -> BasicDocumentState(doc)
                }
                documentChannel.emit(updated)
            }
        }
        // documentCache and its flow always take the document.
        documentCache.put(docId, doc)
        emitToChannel(documentFlows, docId, doc)
        // A document whose editions is null stops here, so editionCache and its observers never
        // see a copy without editions.
        if (!hasFullDetails(doc)) return
        editionCache.put(docId, doc)
        emitToChannel(documentFlowsByEdition, docId, doc)
    }

    /** Fills in contributions, editions, collection, uploader, interests and audiobook chapters of [doc]. */
    suspend fun loadDocumentRelations(doc: Document, cache: LruCache<Int, Document>) {
        // The collection, uploader and interest ids stand in the document's own row.
        val row = database.getDocument(doc.serverId)
        // Contributions with a null contribution are dropped by mapNotNull. A contribution whose
        // user is null keeps a null user.
        val contributions = dataStore.getContributionsWithUsers(doc.serverId)
        doc.contributions = contributions.mapNotNull { withUser ->
            withUser.contribution?.toContributionLegacy()?.also { legacy ->
                legacy.user = withUser.user?.toUserLegacy()
            }
        }.toTypedArray()

        // Keyed by edition server id, so duplicate rows for one edition collapse into a single
        // entry.
        val editions = dataStore.getEditions(doc.serverId).associateBy { it.editionServerId }
        val editionDocuments = ArrayList<Document>()
        for (editionId in editions.keys) {
            // The document itself, when it is listed among its own editions, goes in as the same
            // instance. Any other edition comes from the passed cache or from the database, and
            // one that has no row is skipped.
            val edition = if (editionId != doc.serverId) {
                withContext(backgroundContext) { cache.get(editionId) ?: DocumentUtils.toDocument(database.getDocument(editionId)) }
            } else {
                doc
            }
            if (edition != null) editionDocuments.add(edition)
        }
        doc.editions = editionDocuments.toTypedArray()

        // A missing row or a missing collection id calls getCollection with null, and
        // seriesCollection then follows whatever that returns.
        val metadata = dataStore.getCollection(row?.seriesCollectionId?.toLong())
        doc.seriesCollection = metadata?.collection?.toCollectionLegacy()

        // With no uploader id, the user with id 0 is looked up.
        doc.publisher = dataStore.observeUser(row?.uploaderId ?: 0).firstOrNull()?.toUserLegacy()

        val interestIds = row?.interestIds
        // No interest ids leave interests null rather than an empty array.
        doc.interests = if (interestIds == null) {
            null
        } else {
            dataStore.getInterests(interestIds).map { InterestMapper.toApiModel(it) }.toTypedArray()
        }

        // For a document with no audiobook, chapters for id 0 are queried and then dropped,
        // because setChapters is only called through the non-null audiobook.
        val chapters = dataStore.getAudiobookChapters(doc.audiobook?.id ?: 0)
        doc.audiobook?.setChapters(chapters.map { AudiobookChapterMappers.toAudiobookChapterLegacy(it) }.toTypedArray())
    }

    /**
     * A cache hit is returned as it is, even when loadRelations is true and the cached copy was
     * stored without its relations. Only a database read gets its relations loaded and is then
     * cached.
     */
    private suspend fun readDocument(
        loadRelations: Boolean,
        cache: LruCache<Int, Document>,
        docId: Int
    ): Document? {
        cache.get(docId)?.let { return it }
        val doc = DocumentUtils.toDocument(database.getDocument(docId)) ?: return null
        if (loadRelations) loadDocumentRelations(doc, cache)
        cache.put(docId, doc)
        return doc
    }

    suspend fun fetchAndCache(cache: LruCache<Int, Document>, docId: Int): Document? {
        // The server's copy (its full info request) is fetched and stored before the local read,
        // so a deleted document throws even when a local row still exists.
        val first = fetchDocumentFromRemote(docId)
        // the server answers without the document: it has been deleted
        if (first == null) {
            throw DocumentLoadException(
                "Document has been deleted",
                ErrorDetails(errorCategory = ErrorCategory.API),
                null
            )
        }
        // The server's copy replaces the local row.
        withContext(backgroundContext) { database.insertDocument(first) }
        // Dropping the cached entry makes the next step read the new row and load its relations
        // again instead of returning the old instance.
        cache.remove(docId)
        // This can still be null if the inserted row cannot be read back.
        return withContext(backgroundContext) { readDocument(true, cache, docId) }
    }

    /**
     * The document is returned at once. Observers get it only once the launched updateDocument
     * runs.
     */
    suspend fun getDocumentAndNotify(docId: Int): Document? {
        val doc = loadDocumentWithEditions(docId) ?: return null
        scope.launch { updateDocument(doc) }
        return doc
    }

    /**
     * A device copy read from documentCache with relations, or the server copy when there is no
     * row. A deleted or failed server fetch throws.
     */
    suspend fun loadDocument(docId: Int): Document? {
        val cache = documentCache
        val doc = withContext(backgroundContext) { readDocument(true, cache, docId) }
            ?: fetchAndCache(cache, docId)
        // Documents read with relations have editions set, so they also go into editionCache. A
        // later loadDocumentWithEditions then hits the cache.
        if (doc != null && hasFullDetails(doc)) {
            editionCache.put(doc.serverId, doc)
        }
        return doc
    }

    /**
     * The document as the server has it now (its full info request, read off the main thread),
     * or null when the server answers with no document. A failed request throws a
     * DocumentLoadException carrying the API's failure.
     */
    suspend fun fetchDocumentFromRemote(docId: Int): Document? = withContext(backgroundContext) {
        val result = ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute()
        val failure = result.failure
        if (failure != null) {
            throw DocumentLoadException(
                "Failed to fetch document $docId from the server",
                ErrorDetails(apiError = failure, isNetworkError = failure.isNetworkError, errorCategory = ErrorCategory.API),
                failure.cause
            )
        }
        // Only the first document of the answer is used. Null data or an empty list gives null.
        result.data?.firstOrNull()
    }

    /** The document as stored on the device (cache or database), or null when there is no row. */
    suspend fun getLocalDocument(docId: Int): Document? =
        withContext(backgroundContext) { readDocument(false, documentCache, docId) }

    /**
     * Works like loadDocument but goes through editionCache, and also stores the result in
     * documentCache so both reads share the instance.
     */
    suspend fun loadDocumentWithEditions(docId: Int): Document? {
        val cache = editionCache
        val doc = withContext(backgroundContext) { readDocument(true, cache, docId) }
            ?: fetchAndCache(cache, docId)
            ?: return null
        documentCache.put(doc.serverId, doc)
        return doc
    }

    suspend fun observeDocument(docId: Int): Flow<Document> {
        // A null result is still emitted, so the flow's replay holds null and filterNotNull makes
        // collectors wait for a later document.
        val doc = loadDocument(docId)
        emitToChannel(documentFlows, docId, doc)
        // The flow replays its latest value, so a new collector gets the document just emitted at
        // once.
        return documentFlows[docId]!!.filterNotNull()
    }

    suspend fun observeDocumentWithEditions(docId: Int): Flow<Document> {
        // Works like observeDocument, but the loaded document is emitted into the edition flow
        // map.
        val doc = loadDocumentWithEditions(docId)
        emitToChannel(documentFlowsByEdition, docId, doc)
        return documentFlowsByEdition[docId]!!.filterNotNull()
    }

    suspend fun getDocument(docId: Int, force: Boolean): Document {
        // With force set, the read goes through the edition cache and its flows. first() suspends
        // until a non-null document is emitted, so if the load finds nothing it waits for a later
        // updateDocument of that id.
        val flow = if (!force) observeDocument(docId) else observeDocumentWithEditions(docId)
        return flow.first()
    }

    suspend fun fetchDocuments(ids: List<Int>): List<Document> {
        val result = mutableListOf<Document>()
        // Loaded one at a time in order. Ids with no document are left out, so three ids with one
        // missing give a list of two.
        for (id in ids) {
            val doc = loadDocumentWithEditions(id)
            if (doc != null) result.add(doc)
        }
        return result
    }

    /**
     * Each id goes through getDocument, so an id with no document keeps this call suspended
     * instead of being skipped.
     */
    suspend fun fetchDocumentsList(ids: ArrayList<Int>): List<Document> =
        ids.map { getDocument(it, force = false) }

    fun saveDocument(doc: Document, list: List<Document>) {
        // Runs later on the scope. Setting editions, even to an empty array, makes hasFullDetails
        // true, so updateDocument also writes editionCache and its flow.
        scope.launch {
            doc.editions = list.toTypedArray()
            updateDocument(doc)
        }
    }

    suspend fun getDocumentForSource(source: DataFollowedItem): Document? {
        when (source.documentType) {
            "MAGAZINES" -> {
                // Magazines are found by the followed item's server id matched against uploaderId
                // in the local database. The server is not asked.
                val documents = database
                val cursor = documents.queryDocuments("uploaderId = '${source.serverId}'", null, null)
                val docs = try {
                    DocumentsDbAdapter.readDocuments(cursor)
                } catch (e: SQLException) {
                    Logger.logError("Unable to get library list", e)
                    ArrayList()
                } finally {
                    // The cursor is closed whether or not the read threw.
                    ListenerRegistry2.closeQuietly(cursor)
                }
                // Only the first row is used, in whatever order the query returns them, since no
                // sort order is passed.
                val doc = DocumentUtils.toDocument(docs.getOrNull(0)) ?: return null
                // A missing release time is stored as 0. The followed series shows its latest
                // release as its release date.
                doc.setReleasedAt(source.latestReleaseTime ?: 0L)
                return doc
            }
            "PODCASTS" -> {
                val cache = documentCache
                // Podcasts are looked up by their own id. The local read skips relations, but a
                // server fetch through fetchAndCache loads them.
                val doc = withContext(backgroundContext) { readDocument(false, cache, source.serverId) }
                    ?: fetchAndCache(cache, source.serverId)
                    ?: return null
                // The returned document is the instance documentCache holds, so this release time
                // is also set on the cached copy.
                doc.setReleasedAt(source.latestReleaseTime ?: 0L)
                return doc
            }
            else -> return null
        }
    }

    // ------------------------------------------------------------------
    // Audio progress
    // ------------------------------------------------------------------

    suspend fun loadAudioProgress(progress: PlaybackProgress, force: Boolean): Flow<PlaybackProgress?> {
        val docId = progress.docId
        // The first state the syncer emits for this document is used. If it gives none, a state
        // with null progress is used.
        val state = progressSyncer.loadProgress(progress, force).firstOrNull { it?.docId == docId }
            ?: AudioProgressState(docId, null)
        // The progress flow for this document is created on first use, and evictAll or release
        // drops it.
        val flow = pendingEmits.getOrPut(docId) { MutableStateFlow(null) }
        flow.value = state
        // The progress is also written into the open state and into any cached copies, and these
        // are emitted to their flows.
        updateCachedDocument(docId) { doc -> doc.apply { setProgress(state.progress) } }
        // Null states are filtered out, but a state can carry null progress, so the flow may emit
        // null. distinctUntilChanged holds back repeats of an equal progress.
        return flow.filterNotNull().map { it.progress }.distinctUntilChanged()
    }

    fun trackAudioProgressLoaded(
        docId: Int,
        source: String,
        loaded: AudioProgressState?,
        local: AudioProgressState?,
        remote: AudioProgressState?
    ) {
        // The loaded keys are always put, with null values when no progress was loaded. The local
        // and remote keys are put only when those states are given.
        val loadedProgress = loaded?.progress
        val params = buildMap<String, Any?> {
            put("doc_id", docId)
            put("source", source)
            // Offsets are sent as whole milliseconds through toLong.
            put("loaded_offset_ms", loadedProgress?.offset?.toLong())
            put("loaded_timestamp_s", loadedProgress?.timestamp)
            put("offset_type", loadedProgress?.offsetType)
            if (local != null) {
                val localProgress = local.progress
                put("local_offset_ms", localProgress?.offset?.toLong())
                put("local_timestamp_s", localProgress?.timestamp)
            }
            if (remote != null) {
                val remoteProgress = remote.progress
                put("remote_offset_ms", remoteProgress?.offset?.toLong())
                put("remote_timestamp_s", remoteProgress?.timestamp)
            }
        }
        analytics.track("AUDIO_PROGRESS_LOAD_RESUME", params, false, null)
    }

    fun trackAudioProgressSaved(
        model: DataAudioProgressSyncModel,
        outcome: String,
        serial: Long,
        elapsedMs: Long,
        errorMessage: String?
    ) {
        val params = buildMap<String, Any?> {
            put("outcome", outcome)
            put("serial", serial)
            put("elapsed_ms", elapsedMs)
            put("doc_id", model.progress.docId)
            put("offset_ms", model.progress.offset.toLong())
            put("offset_type", model.progress.offsetType)
            put("progress_timestamp_s", model.progress.timestamp)
            put("should_sync_remotely", model.shouldSyncRemotely)
            // The error key is added only when there is a message, so successful outcomes carry no
            // error_message entry.
            if (errorMessage != null) {
                put("error_message", errorMessage)
            }
        }
        analytics.track("AUDIO_PROGRESS_SAVE_OUTCOME", params, false, null)
    }

    // ------------------------------------------------------------------
    // Cache invalidation
    // ------------------------------------------------------------------

    suspend fun evictAll() {
        // Both caches are emptied first, so reads that come after this go back to the database.
        documentCache.evictAll()
        editionCache.evictAll()
        // The flows are copied under the lock but emitted afterwards, because emit suspends and
        // cannot be called inside synchronized. They stay in their maps, so observers already
        // collecting them receive the documents emitted after the eviction.
        val flows = synchronized(documentFlows) { documentFlows.values.toList() }
        val editionFlows = synchronized(documentFlowsByEdition) { documentFlowsByEdition.values.toList() }
        for (flow in flows) {
            try { flow.emit(null) } catch (_: Exception) {}
        }
        for (flow in editionFlows) {
            try { flow.emit(null) } catch (_: Exception) {}
        }
        // Audio progress flows are dropped rather than reset. Collectors of the old flows get no
        // further values, because loadAudioProgress creates new ones.
        synchronized(pendingEmits) {
            pendingEmits.clear()
        }
    }

    // ------------------------------------------------------------------
    // Redeem flow
    // ------------------------------------------------------------------

    suspend fun redeemDocument(docId: Int, force: Boolean) {
        try {
            // The redeem request blocks, so it runs in the background context.
            val document = withContext(backgroundContext) { redeemWithCredit(docId) }
            val fullAccess = document.isFullAccess
            // This exception is not an ApiException, so it passes the catch below unchanged and
            // nothing is queued.
            if (!fullAccess) {
                throw DocumentLoadException(
                    "Failed to redeem document : document not full access after redeeming",
                    ErrorDetails(errorCategory = ErrorCategory.DOCUMENT_REDEEM),
                    null
                )
            }
            val values = ContentValues()
            values.put("has_been_redeemed", true)
            // The local row is marked redeemed only after the server confirmed full access.
            database.updateDocument(docId.toLong(), values)
            // Full access follows the document's restrictions, so the redeemed ones are copied.
            updateCachedDocument(docId) { doc -> doc.apply { restrictions = document.restrictions } }
            // A reader open on this document as an EPUB is reloaded with the new content.
            refreshRedeemedEpub(docId)
        } catch (e: ApiException) {
            // A network failure shows up as true. A failure without error details counts as not a
            // network failure.
            val networkError = e.error?.isNetworkError == true
            // Only a forced redeem that failed on the network is queued for a retry. The error is
            // thrown in every case.
            if (networkError && force) {
                SyncEnqueuer.enqueue(eventBus, DocumentRedeem(docId))
            }
            throw DocumentLoadException(
                "Failed to redeem document : API request error $e",
                ErrorDetails(
                    throwable = e,
                    apiError = e.error,
                    isNetworkError = networkError,
                    errorCategory = ErrorCategory.DOCUMENT_REDEEM
                ),
                null
            )
        }
    }

    /**
     * Redeems [docId] with one of the user's unlock credits (the API's Redeem request); the server
     * answers with the document. A failed request throws an ApiException carrying the failure.
     */
    private fun redeemWithCredit(docId: Int): Document {
        val result = ApiClient.post(ApiRequests.Redeem.create(docId)).execute()
        val failure = result.failure
        if (failure != null) throw ApiException(failure)
        // A success with no document is turned into an ApiException, so redeemDocument handles it
        // like a failed request.
        return result.data ?: throw ApiException("Redeem of document $docId answered without a document", null, null)
    }

    suspend fun refreshRedeemedEpub(docId: Int) {
        // Only an open EPUB of this same document is refreshed. Any other open state returns at
        // once.
        val state = documentChannel.firstOrNull()
        if (state !is EpubDocumentState) return
        val doc = state.document
        if (doc == null || doc.serverId != docId) return
        // Emitting null first closes the document for the reader while its content is reloaded.
        documentChannel.emit(null)
        try {
            // The reload may take at most 15000 ms. It reads the server copy through editionCache,
            // so the result has its editions.
            withTimeout(15000L) {
                fetchAndCache(editionCache, docId)?.let {
                    // On success the EPUB state comes back with the new document, and
                    // updateDocument pushes it to the caches and flows. On a timeout, another
                    // error or a null result, the error is logged where there is one, and the open
                    // state stays null.
                    documentChannel.emit(state.copy(document = it))
                    updateDocument(it)
                }
            }
        } catch (e: TimeoutCancellationException) {
            Logger.logException(e, "DocumentRepo", "Timed out refreshing redeemed EPUB $docId")
        } catch (e: Exception) {
            Logger.logException(e, "DocumentRepo", "Error refreshing redeemed EPUB $docId")
        }
    }

    // ------------------------------------------------------------------
    // Reading session timer
    // ------------------------------------------------------------------

    suspend fun observeReadingSession(docId: Int): Flow<Long> {
        // The stored reading time for today is emitted with startedAt null, so showing it starts
        // no counting. It is 0 when there is no row or no value.
        val readingTime = database.getDocument(docId)?.readingTimeToday
        sessionTimeFlow.emit(ReadingSessionTime(docId, readingTime ?: 0L, null))
        return sessionTimeFlow.filter { it.docId == docId }.map { it.readingTimeMillis }
    }

    suspend fun startReadingSession(docId: Int, now: Long) {
        Logger.logDebug(
            "DocumentRepo",
            "Start reading document $docId : reading session starts on a new day, restart reading timer"
        )
        // The new day starts at 0, counted from now, and that 0 is also written to the row.
        val progress = ReadingSessionTime(docId, 0L, now)
        sessionTimeFlow.emit(progress)
        val values = ContentValues()
        values.put("reading_time_today", progress.readingTimeMillis)
        database.updateDocument(docId.toLong(), values)
    }

    suspend fun trackReadingTime(docId: Int) {
        val documents = database
        // Only one timer runs at a time, whatever document it is for. Calls made while one runs
        // are ignored.
        if (readingTimerContext != null) return
        Logger.logDebug("DocumentRepo", "Start reading document $docId : start reading timer")
        // A fresh Job, so that cancelling readingTimerContext in release cancels the accumulation
        // launched below.
        val context = Job() + backgroundContext
        readingTimerContext = context

        val lastOpened = documents.getDocument(docId)?.lastOpenedTimestamp
        val now = System.currentTimeMillis()
        var sameDay = false
        if (lastOpened != null) {
            val current = Calendar.getInstance()
            current.timeInMillis = now
            val last = Calendar.getInstance()
            last.timeInMillis = lastOpened
            // Same day means the same day of year and the same year, in the default calendar. For
            // example, last opened at 23:50 and now 00:10 the next morning gives different days,
            // so the count restarts at 0.
            sameDay = current.get(Calendar.DAY_OF_YEAR) == last.get(Calendar.DAY_OF_YEAR) &&
                current.get(Calendar.YEAR) == last.get(Calendar.YEAR)
        }
        // On the same day, counting continues from the stored total, with startedAt set to now.
        if (sameDay) {
            val readingTime = documents.getDocument(docId)?.readingTimeToday
            sessionTimeFlow.emit(ReadingSessionTime(docId, readingTime ?: 0L, now))
        } else {
            startReadingSession(docId, now)
        }
        // The time since the timer started always begins at 0 from now.
        todayTimeFlow.emit(ReadingSessionTime(docId, 0L, now))

        val values = ContentValues()
        // The last-opened time is saved after the day check, so the next open compares against
        // this one.
        values.put("last_opened_timestamp", System.currentTimeMillis())
        documents.updateDocument(docId.toLong(), values)

        // accumulateReadingTime runs once in the timer context. Cancelling that context stops it
        // if it has not finished.
        CoroutineScope(context).launch { accumulateReadingTime(docId) }
    }

    suspend fun accumulateReadingTime(docId: Int) {
        val now = System.currentTimeMillis()

        // The latest replayed total is read, waiting at most 100 ms. A total for another document
        // is ignored, and counting then starts from 0.
        val today = withTimeoutOrNull(100L) { sessionTimeFlow.first() }?.takeIf { it.docId == docId }
        val elapsed = today?.startedAt?.let { now - it } ?: 0L
        // The time since startedAt is added to the total, and startedAt moves to now so it is not
        // counted twice. For example, a stored 60000 ms with counting started 30000 ms ago gives
        // 90000 ms.
        val updated = ReadingSessionTime(docId, (today?.readingTimeMillis ?: 0L) + elapsed, now)
        sessionTimeFlow.emit(updated)
        val values = ContentValues()
        values.put("reading_time_today", updated.readingTimeMillis)
        database.updateDocument(docId.toLong(), values)

        // The session value is recomputed as now minus its own startedAt, and startedAt is kept.
        // For example, a start 45000 ms ago gives 45000 ms, however many times this runs.
        val session = withTimeoutOrNull(100L) { todayTimeFlow.first() }?.takeIf { it.docId == docId }
        val sessionElapsed = session?.startedAt?.let { now - it } ?: 0L
        todayTimeFlow.emit(ReadingSessionTime(docId, sessionElapsed, session?.startedAt))
    }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    /** Applies [update] to the open document state and to both caches, re-emitting the results. */
    suspend fun updateCachedDocument(docId: Int, update: (Document) -> Document) {
        val state = documentChannel.firstOrNull()
        if (state != null) {
            val current = state.document
            if (current != null && current.serverId == docId) {
                // The update is applied to the open state's document only when that state shows
                // this id, and the state kind is kept as it was.
                val updated = when (state) {
                    is EpubDocumentState -> state.copy(document = state.document?.let(update))
                    is PdfDocumentState -> state.copy(document = state.document?.let(update))
                    is AudioDocumentState -> state.copy(document = state.document?.let(update))
                    is BasicDocumentState -> BasicDocumentState(state.document?.let(update))
                }
                documentChannel.emit(updated)
            }
        }
        // Only copies already cached are updated. A document that is in neither cache is not
        // loaded for this.
        val cached = documentCache.get(docId)
        if (cached != null) {
            val updated = update(cached)
            documentCache.put(docId, updated)
            emitToChannel(documentFlows, docId, updated)
        }
        val cachedWithEditions = editionCache.get(docId)
        if (cachedWithEditions != null) {
            val updated = update(cachedWithEditions)
            editionCache.put(docId, updated)
            emitToChannel(documentFlowsByEdition, docId, updated)
        }
    }

    /** A document read with its editions (loadDocumentWithEditions); only these reach editionCache. */
    private fun hasFullDetails(doc: Document): Boolean = doc.editions != null

    suspend fun emitToChannel(
        map: MutableMap<Int, MutableSharedFlow<Document?>>,
        docId: Int,
        doc: Document?
    ) {
        // The flow is created with replay of 1 under the map's lock. It is emitted outside the
        // lock because emit can suspend.
        val flow = synchronized(map) { map.getOrPut(docId) { MutableSharedFlow(replay = 1) } }
        flow.emit(doc)
    }

    // ------------------------------------------------------------------
    // Logout / cleanup
    // ------------------------------------------------------------------

    fun release() {
        // Clears the stored id of the open document.
        PreferenceStore.clearOpenDocumentId()
        // The caches are cleared and the document flows reset to null asynchronously; the lines
        // below run before that finishes.
        scope.launch { evictAll() }
        // Audio progress flows are dropped right away, before the launched eviction runs.
        pendingEmits.clear()
        // Resetting the replay caches means the next collector does not get the times of the
        // session that has ended.
        sessionTimeFlow.resetReplayCache()
        todayTimeFlow.resetReplayCache()
        // Cancelling this context stops any accumulation still running, and the null lets the next
        // trackReadingTime start a new timer.
        readingTimerContext?.let { it.cancel(null) }
        readingTimerContext = null
        job?.cancel(null)
        job = null
        sessionId = null
    }

    // ------------------------------------------------------------------
    // EventBus subscription
    // ------------------------------------------------------------------

    // The account info changed in a way that makes cached documents stale (the first commit's
    // UserAccountInfoEvent: UserManager2 posts StateChangedEvent when the credit cache bust changes).
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StateChangedEvent) {
        // evictAll suspends, so it is launched on the background scope instead of running on the
        // main thread that delivered the event.
        scope.launch {
            evictAll()
        }
    }

    // The account's session ended (the first commit's SessionEvent, a name the app posts under
    // LogoutEvent; unnamed/SessionEvent.java is Play Billing's logging proto).
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        // This runs the same cache eviction and flow reset as for a state change. The timers and
        // the open id are left to release.
        scope.launch {
            evictAll()
        }
    }
}
