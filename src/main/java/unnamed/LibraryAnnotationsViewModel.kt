package unnamed

import androidx.lifecycle.MutableLiveData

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
    private lateinit var annotationsRepository: AnnotationsRepository
    private lateinit var modulesGenerator: AnnotationsModuleGenerator
    val defaultAnnotations = arrayListOf<AnnotationData>()
    val searchResults = arrayListOf<AnnotationData>()
    private val annotationsDataSource: AnnotationsDataSource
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
        val documentDao = component.documentDaoProvider.get()
        val annotationDaoForLoader = component.annotationDaoProvider.get()
        val documentMapper = component.documentMapperProvider.get()
        val databaseLoader = DocumentsDatabaseLoader(documentDao, annotationDaoForLoader, documentMapper)
        val apiManager = component.apiManagerProvider.get()
        val apiDataSource = AnnotationsApiDataSource()
        apiDataSource.apiManager = apiManager
        val networkUtils = Preconditions.checkNotNullFromProvides(NetworkUtils.instance)
        annotationsRepository = Preconditions.checkNotNullFromProvides(AnnotationsRepository(databaseLoader, apiDataSource, networkUtils))
        libraryPerformanceTracker = component.libraryPerformanceTracker()
        annotationDao = component.annotationDaoProvider.get() as AnnotationDao
        eventTracker = component.eventTrackerProvider.get()
        val coroutineModule = component.coroutineModule
        CoroutineModuleProviders.provideDispatcher(coroutineModule)
        modulesGenerator = AnnotationsModuleGenerator()
        annotationsDataSource = component.annotationsDataSourceProvider.get()
        documentRepository = component.documentRepository()
        coroutineContext = CoroutineModuleProviders.provideCoroutineContext(coroutineModule)
    }

    fun loadAnnotations(clear: Boolean) {
        // In search mode nothing loads until the query is non-blank.
        if (viewMode != LibraryViewMode.SEARCH || !searchQuery.isBlank()) {
            // clear loads even while a request is in flight. Paging needs no request in flight and
            // the last page reporting more pages. Before any page has arrived, only clear can
            // start a load.
            if (clear || (!requestInProgress && pageState?.response?.hasMorePages == true)) {
                setLoadState(LoadState.LOADING)
                // The counter is advanced inside this log message, so dropping the log would
                // repeat the same page number. The offline path below still uses up a number.
                Logger.log(TAG, "loading annotations for requestPageNumber ${++requestPageNumber}")
                val repository = annotationsRepository
                val page = requestPageNumber
                val onResult = AnnotationsPageHandler(22, this)
                // Loading state and page number are already set here, so the offline failure goes
                // through the same result handler as a server response.
                if (!NetworkState.isOnline()) {
                    onResult(FailureResult("offline", NotYetConnectedException()))
                    return
                }
                val apiDataSource = repository.apiDataSource
                val responseHandler = AnnotationsResponseHandler(8, onResult)
                val request: ApiRequest = GetRequest("users/annotations", UserAnnotations::class.java, false)
                // The page goes in the query and is also handed to the callback.
                request.params["page"] = page
                request.requiresAuth = true
                ApiClient.newCall(request).enqueue(AnnotationsApiCallback(apiDataSource, page, responseHandler))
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
            AnnotationType.HIGHLIGHT, AnnotationType.UNDERLINE -> R.string.jumped_to_highlight
            AnnotationType.NOTE, AnnotationType.TEXT_NOTE -> R.string.jumped_to_note
            AnnotationType.BOOKMARK -> R.string.jumped_to_bookmark
        }
        jumpMessageLiveData.setValue(SolvirelApp.instance.getString(resId))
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
                val document = currentDocumentsById[annotationData.id]
                        ?.let { listOf(it) }
                        ?: listOf(Document().apply {
                            serverId = annotationData.id
                            documentType = "unknown_doc_type"
                        })
                val module = CarouselData().apply {
                    type = "client_library_annotation_list_item"
                    this.annotations = arrayOf<Annotation>(toAnnotation(annotationData))
                    this.documents = document.toTypedArray()
                }
                module
            }
        } else {
            // The filter module comes first in both branches.
            modules += CarouselData().apply {
                type = "client_notebook_filters"
            }
            EmptyStateModules.add(modules, CarouselData.HomeModuleType.client_library_annotations_empty_state, currentViewMode == LibraryViewMode.SEARCH, currentSearchQuery, false, emptyList())
        }
        modulesLiveData.setValue(DiscoverResponse(modules.toTypedArray(), null))
    }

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
                ((noteText?.contains(query, ignoreCase = true) ?: false)
                        || (highlightText?.contains(query, ignoreCase = true) ?: false)
                        || documentsById[id]?.title?.contains(query, ignoreCase = true) ?: false)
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
                        viewModel.documentsById.containsKey(it.id)
                    }.map {
                        it.id
                    }.toHashSet()
            if (missingAnnotations.isEmpty()) {
                "No docs to load, all annotations already have associated documents".also { Logger.log(TAG, it) }
                callback()
                return
            }
            val repository = viewModel.annotationsRepository
            val onLoaded = DocumentsLoadedHandler(24, callback, viewModel)
            if (missingAnnotations.isEmpty()) {
                onLoaded(SuccessResult(emptyList<Document>()))
                return
            }
            Logger.log("AnnotationsRepository", "Loading documents from database: $missingAnnotations")
            val databaseLoader = repository.databaseLoader
            val databaseCallback = DatabaseDocumentsCallback(missingAnnotations, repository, onLoaded, 2)
            // The database lookup runs off the calling thread
            BackgroundExecutor.execute(LoadDocumentsTask(databaseLoader, missingAnnotations, databaseCallback, 16))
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
