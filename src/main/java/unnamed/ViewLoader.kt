package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ViewLoader(
    private val repository: Repository,
    logger: Logger,
    private val kind: Int,
) : ViewLoaderBase(logger) {
    /**
     * Kinds 0 and any value above 6 share the Discover home name; this name also tags every logged
     * error.
     */
    private val viewName =
        when (kind) {
            1 -> "CaseToViewDocumentListModules"
            2 -> "CaseToViewEndOfReadingPageImpl"
            3 -> "CaseToViewExplorePage"
            4 -> "CaseToViewInterestList"
            5 -> "CaseToViewLatestPodcastsImpl"
            6 -> "CaseToViewRecentTitlesImpl"
            else -> "CaseToViewDiscoverHomeImpl"
        }

    override fun getName(): String = viewName

    /**
     * The casts are unchecked: a wrong params type throws ClassCastException here, and List<Int>
     * elements are only checked when read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invokeCase(params: Any?): Any? =
        when (kind) {
            0 -> loadView()
            1 -> loadItemsByIds(params as List<Int>)
            2 -> {
                val nf: NavFrom = params as NavFrom
                // The repository call runs lazily on each collection, so its exceptions reach the
                // collector rather than this method.
                flow { emit(repository.getEndOfReadingPage(nf)) }
            }

            3 -> loadSectionPage(params as ExploreSectionKey)
            4 -> loadView()
            5 -> loadLatestIssues(params as RecentViewToken)
            else -> loadView()
        }

    suspend fun loadSectionPage(key: ExploreSectionKey): Any? =
        try {
            val page = key.page
            val result = repository.fetchServerIds(key.filters, page, key.query)
            // The first page starts a fresh list of explore modules
            if (page == 1) {
                repository.exploreModules.value = emptyList()
            }
            // New page modules go ahead of the stored ones, e.g. page 2 giving [c, d] over stored
            // [a, b] stores [c, d, a, b].
            val modules = ArrayList(result.modules.map { it as ExploreModule })
            modules.addAll(repository.exploreModules.first())
            repository.exploreModules.value = modules
            // The returned flow follows the stored list, so later pages also re-emit to existing
            // collectors, paired with this call's metadata.
            repository.exploreModules.map { current -> SuccessModule(LoadResult(current, result.metadata)) }
        } catch (e: ApiException) {
            flowOf(e.asFailure())
        }

    suspend fun loadLatestIssues(token: RecentViewToken): Any? {
        val result =
            try {
                val latest = repository.fetchToken()
                SuccessModule(mergeSections(latest.documents, token.filters))
            } catch (e: ApiException) {
                val detail = e.error
                // Errors whose detail is marked handled are not reported again.
                if (detail == null || !detail.isHandled) {
                    logger.reportError(e, viewName, "Attempt to get latest issues and podcast episodes failed.")
                }
                e.asFailure()
            }
        return flowOf(result)
    }

    suspend fun loadItemsByIds(list: List<Int>): Any? {
        val result =
            try {
                // Order follows the id list, and one failing lookup fails the whole result.
                val documents = ArrayList<ThumbnailData>()
                list.forEach { id ->
                    documents.add(repository.getDocument(id))
                }
                SuccessModule(toViewItems(documents))
            } catch (e: Exception) {
                e.asFailure()
            }
        return flowOf(result)
    }

    suspend fun mapItemsWithStatus(list: List<ThumbnailData>): List<LibraryDocumentModuleEntity> {
        val collection = ArrayList<LibraryDocumentModuleEntity>()
        list.forEach { q ->
            val libraryState = repository.observeLibraryState(q.id)
            val downloadState = repository.observeDownloadState(q.id)
            val availability = repository.observeAvailability(q.id)
            val thumbnail =
                flowOf(
                    when (q.type.ordinal) {
                        5 -> TallThumbnail
                        9 -> SquareThumbnail
                        else -> StandardThumbnail
                    },
                )
            val unlocked = flowOf(q.isUnlocked)
            collection.add(
                LibraryDocumentModuleEntity(
                    q,
                    libraryState,
                    downloadState,
                    unlocked,
                    availability,
                    thumbnail,
                ),
            )
        }
        return collection
    }

    suspend fun buildItem(document: ThumbnailData): LibraryDocumentModuleEntity {
        val progress = repository.observeReadingProgress(document.id)
        val settings = repository.observeSettings()
        // Reading progress paired with the current settings, shared by the derived flows below
        val readingState = combine(progress, settings) { progressValue, settingsValue -> progressValue to settingsValue }
        val libraryState = repository.observeLibraryState(document.id)
        val downloadState = repository.observeDownloadState(document.id)
        val availability = repository.observeAvailability(document.id)
        return LibraryDocumentModuleEntity(
            document,
            libraryState,
            downloadState,
            readingState.map { (progressValue, _) -> progressValue.isFinished },
            availability,
            readingState.map { (progressValue, settingsValue) -> repository.thumbnailStyleFor(progressValue, settingsValue) },
            readingState.map { (progressValue, _) -> progressValue.percentage },
            readingState.map { (_, settingsValue) -> settingsValue },
        )
    }

    suspend fun mergeSections(documents: List<ThumbnailData>, selectedFilters: List<DocumentFilter>): LoadResult {
        val v = ArrayList<ModuleEntity>()
        // Filter chips need both a downloadable document and at least one available filter.
        val hasDownloadable = documents.any { it.canDownload() }
        val filters = availableFilters(documents)
        if (hasDownloadable && filters.isNotEmpty()) {
            v.add(FilterChipsModule(filters))
        }
        var visible: List<ThumbnailData> = documents
        if (selectedFilters.isNotEmpty()) {
            // Keep only documents that match every selected filter
            visible =
                documents.filter { document ->
                    selectedFilters.all { filter ->
                        when (filter) {
                            // An empty selection skips filtering; otherwise a document must pass
                            // every selected filter.
                            DocumentFilter.DOWNLOADED -> repository.isDownloaded(document.id)
                        }
                    }
                }
        }
        // Newest published documents come first.
        val sorted = visible.sortedByDescending { it.publishedDate }
        v.addAll(mapItemsWithStatus(sorted))
        return LoadResult(v, null)
    }

    suspend fun availableFilters(list: List<ThumbnailData>): List<DocumentFilter> {
        // An empty list yields no filters.
        val anyDownloaded = list.any { repository.isDownloaded(it.id) }
        return buildList {
            if (anyDownloaded) {
                add(DocumentFilter.DOWNLOADED)
            }
        }
    }

    fun withTopChartsCard(result: LoadResult): LoadResult {
        if (repository.subscriptionTier != SubscriptionTier.PREMIUM) {
            return result
        }
        // Only premium users with an interest grid get the card; otherwise the input is returned
        // unchanged.
        val index = result.modules.indexOfFirst { it.type == CardLayoutType.INTEREST_GRID }
        if (index == -1) {
            return result
        }
        // Premium users get a top charts card right before the interest grid
        val card =
            TopChartsCardModule(
                null,
                CardHeader(-2050434857, repository.localizedString("TOP_CHARTS_CARD_TITLE"), "", false, null),
                "",
                true,
            )
        val modules = result.modules.toMutableList()
        // Inserting at the grid's index pushes the grid down one, e.g. a grid at 3 moves to 4 with
        // the card at 3. The copy leaves the input's list untouched.
        modules.add(index, card)
        return LoadResult(modules, result.metadata)
    }

    suspend fun loadView(): Any? =
        when (kind) {
            0 ->
                try {
                    if (repository.subscriptionTier == SubscriptionTier.PREMIUM) {
                        repository.warmUpLog()
                    }
                    val result = withTopChartsCard(repository.loadItems())
                    // The list stored here includes the inserted card.
                    repository.discoverModules = result.modules
                    flowOf(SuccessModule(result))
                } catch (e: ApiException) {
                    val detail = e.error
                    if (detail == null || !detail.isHandled) {
                        logger.reportError(e, viewName, "Error trying to view Discover screen - ${e.message}")
                    }
                    flowOf(e.asFailure())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.error(viewName, "generic error - " + e.message)
                    flowOf(e.asFailure())
                }

            // Only ApiException is turned into a failure here; other exceptions propagate to the
            // caller.
            4 ->
                try {
                    flowOf(SuccessModule(repository.loadInterests("mixed")))
                } catch (e: ApiException) {
                    flowOf(e.asFailure())
                }

            else ->
                try {
                    // Kinds other than 0 and 4 fall back to recent titles.
                    repository.getRecentTitles().map { titles -> convertItems(this@ViewLoader, titles) }
                } catch (e: ApiException) {
                    logger.recordFailure(e, viewName, "Failed to get recent titles")
                    flowOf(failureOf(e.error))
                }
        }

    /**
     * A loaded page of modules: the modules in display order and the page's metadata (null where
     * the page has none, as for the converted document lists). It has no name.
     */
    data class LoadResult(val modules: List<ModuleEntity>, val metadata: Any?) : ItemSource {
        override val name: String?
            get() = null

        override fun getItems(): List<Any> = modules
    }

    companion object {
        @JvmStatic
        suspend fun convertItems(loader: ViewLoader, list: List<ThumbnailData>): LoadResult {
            val result = ArrayList<ModuleEntity>()
            list.forEach { q ->
                result.add(loader.buildItem(q))
            }
            return LoadResult(result, null)
        }

        @JvmStatic
        fun toViewItems(list: List<ThumbnailData>): LoadResult {
            val list1 = ArrayList<ModuleEntity>()
            val list2 = list
            list2.forEach { q ->
                val result =
                    when (q.type.ordinal) {
                        // The branches use enum ordinals, so reordering the type enum changes
                        // which entity each document becomes.
                        4 -> FeaturedItemEntity(null, q.toListItem(null))
                        9 -> ModuleEntity(q)
                        else -> DocumentListItemEntity(q)
                    }
                list1.add(result)
            }
            return LoadResult(list1, null)
        }
    }
}
