package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAnnotations
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import dagger.internal.Preconditions
import java.io.IOException
import java.nio.channels.NotYetConnectedException
import kotlin.coroutines.CoroutineContext
import androidx.lifecycle.viewModelScope
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the annotation list modules from server pages, with local search and filters, and
 * publishes them through the live data fields.
 */
class LibraryAnnotationsViewModel : BaseViewModel() {
    val modulesLiveData = MutableLiveData<DiscoverResponse>()
    val initialLoadingLiveData = MutableLiveData<Boolean>()
    val pagingLoadingLiveData = MutableLiveData<Boolean>()
    val errorMessageLiveData = SingleLiveEvent<Int>()
    val jumpMessageLiveData = MutableLiveData<String>()
    val searchResetEvent = SingleLiveEvent<Unit?>()
    lateinit var libraryPerformanceTracker: LibraryPerformanceTracker
        private set
    private val annotationDao: AnnotationDao
    private val eventTracker: EventTracker
    val defaultAnnotations = arrayListOf<AnnotationData>()
    val searchResults = arrayListOf<AnnotationData>()
    private val documentsById = mutableMapOf<Int, Document>()
    private var searchQuery = ""
    /**
     * Gates paging. While this is true, loadAnnotations proceeds only with clear set. It is set
     * and cleared by setLoadState.
     */
    private var requestInProgress = false
    var pageState: ResponseState? = null
    var filters: List<AnnotationFilter> = listOf(AnnotationFilter.ALL)
    var viewMode = LibraryViewMode.DEFAULT

    /** False while the first page is loading; the fragment resets it when it starts the page-load trace. */
    var isPageLoaded = false

    /** The filters kept across launches (the fragment reads and writes them). */
    val annotationsFilterStore = AnnotationsFilterStore()

    /**
     * Fired each time a load finishes, so the list checks whether it must load the next page (the
     * fragment's scroll check) even when it is too short to scroll.
     */
    val actionEvent = SingleLiveEvent<Unit?>()
    /**
     * Incremented before each request, so the first request asks for page 1.
     */
    var requestPageNumber: Int = 0
    private var reloadPending = false
    val documentRepository: DocumentRepository
    val coroutineContext: CoroutineContext

    init {
        // Dependencies are resolved from the application component
        val component = AppContainer.component
        libraryPerformanceTracker = component.libraryPerformanceTracker()
        annotationDao = component.annotationDaoProvider.get() as AnnotationDao
        eventTracker = component.eventTrackerProvider.get() as EventTracker
        val coroutineModule = component.coroutineModule
        ResourceUtils.ioDispatcher(coroutineModule)
        documentRepository = component.documentRepositoryProvider.get() as DocumentRepository
        coroutineContext = ResourceUtils.ioContext(coroutineModule)
    }

    /**
     * The stored annotations as they change after the first read (one made, edited or deleted in a
     * reader): each change reloads the list from its first page. The fragment keeps it observed
     * (AnnotationEventObserver) while its view is up, so the reload only runs then.
     */
    val dataChangedLiveData: LiveData<List<Annotation>?> = annotationDao.getAllAnnotations()
        .drop(1)
        .onEach { loadAnnotations(true) }
        .asLiveData()

    fun loadAnnotations(clear: Boolean) {
        // In search mode nothing loads until the query is non-blank.
        if (viewMode != LibraryViewMode.SEARCH || !searchQuery.isBlank()) {
            // clear loads even while a request is in flight. Paging needs no request in flight and
            // the last page reporting more pages. Before any page has arrived, only clear can
            // start a load.
            if (clear || (!requestInProgress && pageState?.response?.hasMorePages == true)) {
                if (clear) {
                    requestPageNumber = 0
                    pageState = null
                    defaultAnnotations.clear()
                    searchResults.clear()
                }
                setLoadState(LoadState.LOADING)
                // The counter is advanced inside this log message, so dropping the log would
                // repeat the same page number. The offline path below still uses up a number.
                Logger.log(TAG, "loading annotations for requestPageNumber ${++requestPageNumber}")
                val page = requestPageNumber
                // Loading state and page number are already set here, so the offline failure goes
                // through the same result handler as a server response.
                if (!NetworkState.isOnline()) {
                    viewModelScope.launch { onPageResult(page, null, FailureResult("offline", NotYetConnectedException())) }
                    return
                }
                // The page goes in the query ("users/annotations") and is also handed to the result.
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) { ApiClient.get(ApiRequests.UserAnnotations.create(page)).execute() }
                    val failure = result.failure
                    if (failure != null) {
                        onPageResult(page, null, FailureResult(failure.message, failure.cause))
                    } else {
                        onPageResult(page, result.data, null)
                    }
                }
                return
            }
        }
        Logger.log(TAG, "cannot load more annotations - conditions not met.\n(requestPageNumber: $requestPageNumber, requestInProgress: $requestInProgress, hasMorePages: ${pageState?.response?.hasMorePages})")
    }

    /**
     * Searches only annotations already loaded for the default view, not the server. It does not
     * change viewMode, so results show only while viewMode is SEARCH.
     */
    fun search(query: String) {
        if (query.isBlank()) {
            searchQuery = ""
            searchResults.clear()
            updateModules()
        } else {
            searchQuery = query
            searchResults.clear()
            searchResults += filterAnnotations(query, defaultAnnotations)
            updateModules()
            searchResetEvent.setValue(null)
        }
    }

    fun switchToDefaultView(clearText: Boolean = true) {
        viewMode = LibraryViewMode.DEFAULT
        searchQuery = ""
        updateModules()
    }

    fun announceJump(annotation: AnnotationData) {
        // Exhaustive when over the type: a new AnnotationType will not compile until it gets a
        // message.
        val resId = when (annotation.type) {
            // (the first commit's UNDERLINE and TEXT_NOTE are the PDF highlight and note here)
            AnnotationType.HIGHLIGHT, AnnotationType.PDF_HIGHLIGHT -> R.string.jumped_to_highlight
            AnnotationType.NOTE, AnnotationType.PDF_NOTE -> R.string.jumped_to_note
            AnnotationType.BOOKMARK -> R.string.jumped_to_bookmark
        }
        jumpMessageLiveData.setValue(SolvirelApp.instance.getString(resId))
    }

    /**
     * Opens an EPUB annotation (LibraryAnnotationsFragment): the reader for its document, then the
     * reader's jump to the annotation's start; the jump is only sent when the reader was opened.
     */
    suspend fun sendAnnotationJump(annotation: AnnotationData) {
        val navigator = AppContainer.component.navigatorProvider.get() as Navigator
        if (navigator.navigate(NavigationDestinations.EpubReader(annotation.documentId))) {
            navigator.navigate(NavigationDestinations.EpubDocPage.CharacterOffset(annotation.startOffset, NavigationSource.ANNOTATIONS))
        }
    }

    fun setLoadState(state: LoadState) {
        when (state) {
            LoadState.LOADING -> {
                // With no page received yet the full-screen indicator is used; later loads use the
                // paging indicator.
                if (pageState == null) {
                    initialLoadingLiveData.setValue(true)
                } else {
                    pagingLoadingLiveData.setValue(true)
                }
                requestInProgress = true
            }
            LoadState.COMPLETE -> {
                when {
                    // Page 1, or no page at all, ends the initial indicator; any later page ends
                    // the paging one.
                    pageState?.requestedPage == 1 || pageState == null -> initialLoadingLiveData.setValue(false)
                    else -> pagingLoadingLiveData.setValue(false)
                }
                requestInProgress = false
                isPageLoaded = true
                actionEvent.setValue(null)
            }
        }
    }

    fun updateModules() {
        val annotations: List<AnnotationData> = if (viewMode == LibraryViewMode.DEFAULT) defaultAnnotations else searchResults
        // An empty filter list is treated as ALL.
        val filters = if (this.filters.isNotEmpty()) this.filters else listOf(AnnotationFilter.ALL)
        val currentViewMode = viewMode
        val currentSearchQuery = searchQuery
        val continuationAvailable = pageState?.response?.hasMorePages == true
        val currentDocumentsById = documentsById
        // Computed at most once, and not at all when annotations is empty and no more pages
        // remain.
        val filteredAnnotations by lazy(LazyThreadSafetyMode.NONE, FilteredAnnotationsInitializer(13, annotations, filters))
        val modules = ArrayList<CarouselData>()
        // The list stays up while more pages may come, even if nothing matches yet. The empty
        // state appears only once no further pages remain.
        if (annotations.isNotEmpty() && filteredAnnotations.isNotEmpty() || continuationAvailable) {
            modules += CarouselData().apply {
                type = "client_notebook_filters"
            }
            // Documents are looked up by the annotation's id. When none is found, a placeholder
            // with that id and "unknown_doc_type" stands in.
            modules += filteredAnnotations.map { annotationData ->
                val document = currentDocumentsById[annotationData.documentId]
                        ?.let { listOf(it) }
                        ?: listOf(Document().apply {
                            serverId = annotationData.documentId
                            documentType = "unknown_doc_type"
                        })
                val module = CarouselData().apply {
                    type = "client_library_annotation_list_item"
                    this.annotations = arrayOf<Annotation>(AnnotationMapper.toAnnotation(annotationData))
                    this.documents = document.toTypedArray()
                }
                module
            }
        } else {
            // The filter module comes first in both branches.
            modules += CarouselData().apply {
                type = "client_notebook_filters"
            }
            EmptyStateModules.add(modules, CarouselData.HomeModuleType.client_library_annotations_empty_state, currentViewMode == LibraryViewMode.SEARCH, currentSearchQuery, false, emptyList<Any>())
        }
        modulesLiveData.setValue(DiscoverResponse(modules.toTypedArray(), null))
    }

    /**
     * A page of annotations arrived ([response]) or failed ([failure]). The page's annotations join
     * the loaded ones, their documents are loaded, and then the list is rebuilt. Offline
     * (NotYetConnectedException) the annotations stored on the device stand in; any other failure
     * clears the page data and reports the error.
     */
    private suspend fun onPageResult(page: Int, response: UserAnnotations?, failure: FailureResult?) {
        if (failure != null) {
            if (failure.throwable !is NotYetConnectedException) {
                pageState = ResponseState(page, null)
                onLoadError(failure)
                return
            }
            val cached = annotationDao.getAllAnnotations().first().orEmpty().map { AnnotationMapper.annotationToEntity(it) }
            defaultAnnotations.clear()
            defaultAnnotations.addAll(cached)
            loadMissingDocuments(this, cached) { onPageShown(cached, 0, null) }
            if (cached.isEmpty()) setLoadState(LoadState.COMPLETE)
            return
        }
        pageState = ResponseState(page, response)
        val annotationsList = response?.annotations
        // A null list and an empty list both end the load as complete.
        if (annotationsList.isNullOrEmpty()) {
            updateModules()
            setLoadState(LoadState.COMPLETE)
            return
        }
        // Read before the documents load, so it reflects the modules present when this page arrived.
        val moduleCount = modulesLiveData.value?.discoverModules?.size ?: 0
        val pageAnnotations = annotationsList.map { AnnotationMapper.annotationToEntity(it) }
        defaultAnnotations.addAll(pageAnnotations)
        loadMissingDocuments(this, pageAnnotations) { onPageShown(pageAnnotations, moduleCount, response) }
    }

    /**
     * The page's documents are known: search matches of the page join the search results, the list
     * is rebuilt, and the next page is asked for at once when the page added no module (the first
     * commit's UiActionLambda2 kind 2).
     */
    private fun onPageShown(pageAnnotations: List<AnnotationData>, moduleCountBefore: Int, response: UserAnnotations?) {
        if (viewMode == LibraryViewMode.SEARCH && !searchQuery.isBlank()) {
            searchResults.addAll(filterAnnotations(searchQuery, pageAnnotations))
        }
        updateModules()
        val moduleCount = modulesLiveData.value?.discoverModules?.size ?: 0
        finishOrReload(this, moduleCountBefore, moduleCount, response?.hasMorePages == true)
    }

    /** Why a page failed: the failure's message and the exception behind it, if any. */
    class FailureResult(val message: String?, val throwable: Throwable?)

    /**
     * IOException and its subclasses map to the network message, anything else to the generic one.
     * Always ends the load state, which clears requestInProgress so paging can resume.
     */
    fun onLoadError(failure: FailureResult) {
        errorMessageLiveData.setValue(
            when {
                failure.throwable is IOException -> R.string.error_network_failure
                else -> R.string.annotations_generic_error
            }
        )
        setLoadState(LoadState.COMPLETE)
    }

    /**
     * Case-insensitive substring match on note text, highlight text or document title. A null
     * field or missing document counts as no match, and input order is kept.
     */
    fun filterAnnotations(query: String, allAnnotations: List<AnnotationData>): ArrayList<AnnotationData> {
        return allAnnotations.filterTo(ArrayList()) { annotation ->
            with(annotation) {
                // (noteText/highlightText/id of the first commit: AnnotationData's note, previewText, documentId)
                ((note?.contains(query, ignoreCase = true) ?: false)
                        || (previewText?.contains(query, ignoreCase = true) ?: false)
                        || documentsById[documentId]?.title?.contains(query, ignoreCase = true) ?: false)
            }
        }
    }

    companion object {
        private const val TAG = "LibraryAnnotationsViewModel"
        @JvmStatic
        fun loadMissingDocuments(viewModel: LibraryAnnotationsViewModel, annotations: List<AnnotationData>, callback: () -> Unit) {
            // Empty input returns without invoking callback, unlike the all-present case below.
            if (annotations.isEmpty()) {
                return
            }
            // Ids of annotations that have no document yet, with duplicates removed.
            val missingAnnotations = annotations
                    .filterNot {
                        viewModel.documentsById.containsKey(it.documentId)
                    }.map {
                        it.documentId
                    }.toHashSet()
            if (missingAnnotations.isEmpty()) {
                "No docs to load, all annotations already have associated documents".also { Logger.log(TAG, it) }
                callback()
                return
            }
            Logger.log("AnnotationsRepository", "Loading documents from database: $missingAnnotations")
            // The database lookup runs off the calling thread; documents the device does not hold
            // are asked from the server (their full info), and the loaded ones are kept by id
            // before callback runs.
            viewModel.viewModelScope.launch {
                val loaded = withContext(Dispatchers.IO) {
                    val stored = DocumentsDbAdapter.getDefaultInstance().getDocumentsInOrder(*missingAnnotations.toIntArray())
                        .mapNotNull { DocumentUtils.toDocument(it as Document3) }
                    val storedIds = stored.map { it.serverId }.toSet()
                    stored + missingAnnotations.filterNot { it in storedIds }.mapNotNull { id ->
                        ApiClient.get(ApiRequests.FullDocumentInfo.create(id)).execute().data?.firstOrNull()
                    }
                }
                loaded.forEach { viewModel.documentsById[it.serverId] = it }
                callback()
            }
        }

        @JvmStatic
        fun finishOrReload(viewModel: LibraryAnnotationsViewModel, page: Int, lastRequestedPage: Int, hasMorePages: Boolean) {
            // In search, or with a filter other than ALL, the latest requested page triggers the
            // next one at once when more remain. Example: with filter NOTE, page 3 of 5 returns,
            // so page 4 is requested.
            val reloadPending = (viewModel.viewMode == LibraryViewMode.SEARCH || viewModel.filters.contains(AnnotationFilter.ALL).not()) && page == lastRequestedPage && hasMorePages
            if (reloadPending) {
                // Cleared first because loadAnnotations refuses to page while a request is marked
                // in progress. The loading indicators stay on.
                viewModel.requestInProgress = false
                viewModel.loadAnnotations(clear = false)
                return
            }
            viewModel.setLoadState(LoadState.COMPLETE)
        }
    }
}
