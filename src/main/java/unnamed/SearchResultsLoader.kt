/*
 * Loads paged search results for one content type and exposes each outcome as a Flow of states,
 * either SearchResultsLoaded or SearchFailed. loadContentTypes must run first, because it sets
 * contentType, searchSessionId and structureFilters, which every later call reads. loadFirstPage,
 * loadNextPage, updateFilters and reloadSearch each build a request through buildRequest and run
 * executeSearch, then send the resulting state into a one-slot channel. executeSearch logs
 * analytics, queries the repository, records the request and filter selections back on the
 * repository, and turns the returned modules into display entities through buildResults.
 * pageIndex, results, isExhausted and needsFilterRefresh are shared across these calls.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * query selects the content type by matching SearchContentType.apiValue in loadContentTypes, while
 * searchTerm is the text actually searched for.
 */
class SearchResultsLoader(
    private val deps: StopAlternateSampleCase,
    private val query: String,
    private val searchTerm: String,
) : Flow<Any?> {

    // Only the latest state is kept for collectors.
    private val resultChannel = Channel<Any?>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Reading this before loadContentTypes has run throws UninitializedPropertyAccessException,
     * and so does anything that reaches buildResults.
     */
    private lateinit var contentType: SearchContentType
    /**
     * Passed on as authorName to every built entity and sent as search_session_id in the SEARCH
     * analytics event.
     */
    private lateinit var searchSessionId: String
    /**
     * One-based page number sent to searchContent. loadNextPage raises it and lowers it again on
     * failure. updateFilters resets it to 1, and reloadSearch does so when filters changed.
     * loadFirstPage leaves it unchanged.
     */
    private var pageIndex = 1
    /**
     * Accumulated result list: loadNextPage appends each new page's modules to it, while the other
     * loaders replace it.
     */
    private var results = SearchModuleList()
    /**
     * Set once buildTrackSection has added the result-count header, so later track modules and
     * pages do not add another; it is cleared whenever paging restarts.
     */
    private var needsFilterRefresh = false
    private lateinit var structureFilters: List<SearchFilter>
    /**
     * When true, loadNextPage returns without sending anything. It is set when a page comes back
     * with no modules, or always for OVERVIEW.
     */
    private var isExhausted = false

    /**
     * Runs until the collecting coroutine is cancelled. With capacity 1 and DROP_OLDEST, send
     * never suspends and a slow collector sees only the newest state. Each state goes to only one
     * receiver, so several collectors would split the states between them.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        while (true) {
            val emission = resultChannel.receive()
            collector.emit(emission)
        }
    }

    /**
     * Selection source per filter key, in order: the applied overrides, then the stored state,
     * then the option defaults with blank option keys dropped. Example: filter "lang" with options
     * en (default true) and fr (default false), with no overrides or state, gives {"lang": {"en":
     * true, "fr": false}}. If two filters share a key, the later one wins.
     */
    fun buildStructureFilterMap(pendingFilters: List<SearchFilter>, appliedFilters: Map<String, Map<String, Boolean>>?, stateFilters: Map<String, Map<String, Boolean>>?): Map<String, Map<String, Boolean>> {
        return pendingFilters.associate { x -> 
            val pendingFilter = (appliedFilters?.get(x.key)
                ?: stateFilters?.get(x.key)
                ?: x.options.filter { it.key.isNotBlank() }.associate { it.key to it.selectedByDefault })
            x.key to pendingFilter
        }
    }

    suspend fun buildResults(
        modules: List<SearchModuleState>,
        searchQuery: String,
        forceRefresh: Boolean,
        currentPageIndex: Int,
        authorName: String,
        structureFilters: List<SearchFilter>
    ): SearchModuleList {
        val resultItems = mutableListOf<Any>()
        // The filter header exists only when the content type has filters, and it is added only on
        // page 1.
        val headerModule = if (structureFilters.isNotEmpty()) {
            SearchHeaderFiltersModuleEntity(
                filters = structureFilters,
                searchSessionId = authorName
            )
        } else null

        // An empty page ends paging in both branches. For a non-forced, non-DOCUMENTS search, page
        // 1 shows the header and an empty state, and later pages add nothing. Otherwise page 1
        // gets a footer, and the fallback items from fetchItems are appended on every page.
        // Example: DOCUMENTS on page 2 adds only the fallback items.
        if (modules.isEmpty()) {
            if (!forceRefresh && contentType != SearchContentType.DOCUMENTS) {
                if (currentPageIndex == 1) {
                    headerModule?.let(resultItems::add)
                    resultItems.add(ClientEmptyStateEntity())
                }
            } else {
                if (currentPageIndex == 1) {
                    resultItems.add(SearchOverviewFooterModuleEntity(contentType, authorName))
                }
                val fetchedItems = fetchItems()
                resultItems.addAll(fetchedItems)
            }

            isExhausted = true
            if (contentType == SearchContentType.OVERVIEW) isExhausted = true
            return SearchModuleList(searchSessionId = authorName, modules = resultItems)
        }

        if (headerModule != null && currentPageIndex == 1) {
            resultItems.add(headerModule)
        }

        for (module in modules) {
            val items = module.items
            val moduleId = module.analyticsId
            // Branches are chosen by enum ordinal position, for module.type and, under ordinal 0,
            // for module.contentType, so reordering those enum constants changes which entity gets
            // built.
            when (module.type.ordinal) {
                0 -> when (module.contentType.ordinal) {
                    0 -> {
                        val firstItemId = items.getOrNull(0)?.analyticsId
                        val categories = items.mapNotNull { it.interest }
                        resultItems.add(SearchInterestsEntity(firstItemId, module.title, ArrayList(categories.map { SearchInterest(it.interest.id, it.interest.title, it.interest.shortTitle, it.interest.analyticsId) })))
                    }
                    // Requires at least one item and a non-null user on the first item; otherwise
                    // first() or !! throws and the whole load ends in SearchFailed.
                    13 -> {
                        val first = items.first()
                        resultItems.add(SearchResultUserProfileModuleEntity(first.analyticsId, first.user!!, authorName, moduleAnalyticsId = moduleId))
                    }
                    9 -> {
                        val first = items.first()
                        resultItems.add(SearchResultPublicationModuleEntity(first.analyticsId, first.user!!, authorName, moduleId))
                    }
                    // A first item without a user adds nothing. Otherwise a person whose primary
                    // contribution type is AUTHOR becomes AuthorResultEntity, and anyone else gets
                    // a user profile entity.
                    10 -> {
                        val first = items.first()
                        val person = first.user
                        val personItem = if (person != null) {
                            if (person.primaryContributionType == ContributionType.AUTHOR) {
                                AuthorResultEntity(first.analyticsId, person, authorName, moduleId)
                            } else {
                                SearchResultUserProfileModuleEntity(first.analyticsId, person, authorName, moduleAnalyticsId = moduleId)
                            }
                        } else null
                        if (personItem != null) resultItems.add(personItem)
                    }
                    else -> resultItems.addAll(buildPlaylistSection(module, authorName, forceRefresh))
                }
                1 -> resultItems.addAll(buildAlbumSection(module, authorName))
                2 -> resultItems.addAll(buildTrackSection(module, currentPageIndex, forceRefresh, authorName))
                // Decided by item count: no items add nothing, a single item becomes a plain
                // document entity, and two or more become an untitled carousel. In the carousel,
                // items without content are dropped.
                3 -> when (items.size) {
                    0 -> Unit
                    1 -> resultItems.addAll(mapItems(items, forceRefresh, moduleId, authorName))
                    else -> {
                        val carouselItems = items.mapNotNull { item ->
                            item.content?.toCarouselItem(item.analyticsId, authorName, moduleId, item.position)
                        }
                        val carousel = DocumentCarouselModuleEntity(
                            analyticsId = moduleId, title = null, subtitle = null,
                            documents = carouselItems, headerType = CarouselHeaderType.UNTITLED, confirmUnsave = true
                        )
                        resultItems.add(carousel)
                    }
                }
                // Always a titled carousel using the module's title and subtitle, whatever the
                // item count.
                4 -> {
                    val carouselItems = items.mapNotNull { item ->
                        item.content?.toCarouselItem(item.analyticsId, authorName, moduleId, item.position)
                    }
                    val carousel = DocumentCarouselModuleEntity(
                        analyticsId = moduleId, title = module.title, subtitle = module.subtitle,
                        documents = carouselItems, headerType = CarouselHeaderType.TITLED, confirmUnsave = true
                    )
                    resultItems.add(carousel)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // OVERVIEW is treated as a single page, so loadNextPage never asks for page 2.
        if (contentType == SearchContentType.OVERVIEW) isExhausted = true
        return SearchModuleList(searchSessionId = authorName, modules = resultItems)
    }

    /**
     * A null fallback from the repository gives an empty list.
     */
    suspend fun fetchItems(): List<Any> {
        return (deps.repository as SearchRepository).loadSearchFallback()?.getItems() ?: emptyList()
    }

    /**
     * An empty searchTerm returns without sending any state. Stored filter selections are cleared
     * when the term differs from the last recorded query, so old selections are not applied to a
     * new search.
     */
    suspend fun loadFirstPage() {
        val repository = deps.repository as SearchRepository
        if (searchTerm.isEmpty()) return
        // Filter selections belong to the previous query.
        if (searchTerm != repository.lastSearchRequests?.query) {
            repository.filterSelections = null
        }
        // saveQuery is inside the try, so its failure also ends in SearchFailed.
        val state = try {
            repository.saveQuery(searchTerm)
            val request = buildRequest(null)
            results = executeSearch(request)
            SearchResultsLoaded(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            deps.logger.error(e, deps.useCaseName, "Attempt to get search first page failed. ${e.message}")
            SearchFailed(StopAlternateSampleCase.classifyError(e))
        }
        // Sent after the try, so collectors receive either the success or the failure state.
        // Cancellation is rethrown and sends nothing.
        resultChannel.send(state)
    }

    /**
     * Sends an interim state with LoadingMoreItem appended while results itself stays unchanged.
     * On success the new page's list is kept with the old modules before the new ones, for example
     * 20 + 20 giving 40. On failure pageIndex is restored so a retry asks for the same page, and
     * the failure state replaces the loading state.
     */
    suspend fun loadNextPage() {
        if (isExhausted) return
        pageIndex++
        // Show the loading item without storing it in the results.
        val loadingResults = results.copy(modules = results.modules + LoadingMoreItem)
        resultChannel.send(SearchResultsLoaded(loadingResults))
        val state = try {
            val request = buildRequest(null)
            val nextPage = executeSearch(request)
            results = nextPage.copy(modules = results.modules + nextPage.modules)
            SearchResultsLoaded(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            pageIndex--
            deps.logger.error(e, deps.useCaseName, "Attempt to get search next page failed. ${e.message}")
            SearchFailed(StopAlternateSampleCase.classifyError(e))
        }
        resultChannel.send(state)
    }

    /**
     * Needs structureFilters, so loadContentTypes must have run. Overrides win over the
     * repository's stored selections; see buildStructureFilterMap.
     */
    fun buildRequest(filterOverrides: Map<String, Map<String, Boolean>>?): SearchRequestForContentType {
        val filters = structureFilters
        val stateFilter = (deps.repository as SearchRepository).filterSelections
        val filterMap = buildStructureFilterMap(filters, filterOverrides, stateFilter)
        return SearchRequestForContentType(query = searchTerm, filterSelection = LinkedHashMap(filterMap))
    }

    /**
     * An unknown query throws IllegalArgumentException before any field is set. When no config
     * group matches the content type, there are no filters, and so no filter header and an empty
     * filter map.
     */
    suspend fun loadContentTypes() {
        val repository = deps.repository as SearchRepository
        contentType = SearchContentType.values().find { it.apiValue == query }
            ?: throw IllegalArgumentException("Search content type $query is unknown")
        searchSessionId = repository.createSearchSessionId()
        val config = repository.loadSearchConfig()
        val matched = config.contentTypeGroups.find { it.contentType == contentType }
        structureFilters = matched?.filters ?: emptyList()
    }

    /**
     * Paging state is reset before the request is built, so the new filters are searched from page
     * 1 and the count header can appear again.
     */
    suspend fun updateFilters(filterOverrides: Map<String, Map<String, Boolean>>?) {
        val state = try {
            needsFilterRefresh = false
            pageIndex = 1
            isExhausted = false
            val request = buildRequest(filterOverrides)
            results = executeSearch(request)
            SearchResultsLoaded(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            deps.logger.error(e, deps.useCaseName, "Attempt to update search filter failed. ${e.message}")
            SearchFailed(StopAlternateSampleCase.classifyError(e))
        }
        resultChannel.send(state)
    }

    /**
     * Compares the freshly built filter state with the request cached for this content type. If
     * they are equal, the current results are sent again without a search. Otherwise paging is
     * reset and page 1 is fetched.
     */
    suspend fun reloadSearch() {
        val state = try {
            val request = buildRequest(null)
            val cached = (deps.repository as SearchRepository).lastSearchRequests
                ?.let { it.requestsByContentType[contentType] }
            // Unchanged filters keep the current results.
            results = if (request.filterState == cached?.filterState) {
                results
            } else {
                pageIndex = 1
                needsFilterRefresh = false
                isExhausted = false
                executeSearch(request)
            }
            SearchResultsLoaded(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            deps.logger.error(e, deps.useCaseName, "Attempt to reload search failed. ${e.message}")
            SearchFailed(StopAlternateSampleCase.classifyError(e))
        }
        resultChannel.send(state)
    }

    /**
     * A blank query returns an empty list without logging analytics, calling the repository or
     * changing stored history.
     */
    suspend fun executeSearch(request: SearchRequestForContentType): SearchModuleList {
        val repository = deps.repository as SearchRepository
        if (request.query.isBlank()) return SearchModuleList()

        // Example: {"lang": {"en": true, "fr": true}} is encoded as {"lang":"en,fr"}; filters with
        // no enabled values are omitted.
        val searchFilters = Json.encodeToString(
            enabledFilters(request.filterState).mapValues { (_, values) -> values.joinToString(",") }
        )
        (deps.scope as AnalyticsTracker5).logEvent(
            "SEARCH",
            mapOf(
                "search_session_id" to searchSessionId,
                "query" to request.query,
                "search_content_type" to contentType.apiValue,
                "search_filters" to searchFilters,
            )
        )

        val searchPage = repository.searchContent(
            request.query,
            contentType.apiValue,
            pageIndex,
            enabledFilters(request.filterState)
        )

        // Each configured filter takes its option list from the response filter with the same key
        // if there is one, otherwise from config, with the request's selection applied. Response
        // filters whose key is not configured are ignored.
        val updatedFilters = SubscriptionHelpers.sanitizeFeatureGroups(structureFilters.map { filter ->
            val responseFilter = searchPage.filters.associateBy { it.key }[filter.key]
            if (responseFilter != null) {
                filter.copy(
                    options = applyFilterSelection(responseFilter.options, responseFilter.key, request.filterState)
                )
            } else {
                filter.copy(options = applyFilterSelection(filter.options, filter.key, request.filterState))
            }
        })

        // Requests for other content types are kept, and this content type's entry is replaced;
        // the history's query becomes this request's query.
        val lastRequests = LinkedHashMap<SearchContentType, SearchRequestForContentType>()
        repository.lastSearchRequests?.let { lastRequests.putAll(it.requestsByContentType) }
        lastRequests[contentType] = request
        repository.lastSearchRequests = SearchRequestHistory(request.query, lastRequests)

        // Existing selections are kept, and the keys of this request's filters are overwritten.
        // That is why a later reloadSearch with unchanged filters matches the cached state.
        val selections = LinkedHashMap<String, Map<String, Boolean>>()
        repository.filterSelections?.let { selections.putAll(it) }
        selections.putAll(buildStructureFilterMap(updatedFilters, request.filterState, repository.filterSelections))
        repository.filterSelections = selections

        // forceRefresh is true only for OVERVIEW; buildResults uses it to choose the empty-page
        // branch.
        return buildResults(
            modules = searchPage.modules,
            searchQuery = request.query,
            forceRefresh = contentType == SearchContentType.OVERVIEW,
            currentPageIndex = pageIndex,
            authorName = searchSessionId,
            structureFilters = updatedFilters
        )
    }

    /**
     * Builds a badge, a label, a description and a rating from the content, then wraps them in a
     * document entity. Bundles return early with only the item state and bundle info.
     */
    suspend fun toResultItem(
        content: AccountInfo,
        itemId: String,
        moduleId: String,
        forceRefresh: Boolean,
        authorName: String,
        position: Int,
        standalone: Boolean,
    ): Any {
        val repository = deps.repository as SearchRepository
        val itemState = repository.observeItemState(content.id)

        // For locked content, the badge follows the ordinal of the subscription product's tier. A
        // missing product, a non-subscription product or any other ordinal gives LockedBadge.
        val badge = when (val accessState = content.accessState) {
            null -> NoBadge
            is LockedAccess -> {
                val product = (content.details as? ProductDetails)?.purchaseInfo?.product
                when ((product as? SubscriptionProduct)?.tier?.ordinal) {
                    0 -> SubscriptionBadge
                    1 -> PurchaseBadge
                    2 -> RentalBadge
                    3 -> FreeBadge
                    else -> LockedBadge
                }
            }
            is RentedAccess -> RentedBadge(accessState.expiresAt)
            is TrialAccess -> accessState.endsAt?.let { TrialBadge(it) } ?: OpenTrialBadge
            is OwnedAccess -> OwnedBadge
            is SubscribedAccess -> SubscribedBadge
            is CreditAccess -> CreditsBadge(accessState.credits)
            is PreorderAccess -> PreorderBadge(accessState.availableAt)
            else -> NoBadge
        }

        val artists = content.artists
        var label: ContentLabel = NoLabel
        // Artists label only for SONG or SONGBOOK items that have artists. Other items get an
        // episode count if they are a series, or a part count when format ordinal is 1 and they
        // are not podcast, ebook or episode.
        if (content.mediaType != DocumentType.SONG && content.mediaType != DocumentType.SONGBOOK || artists.isEmpty()) {
            if (content.isSeries()) {
                content.seriesInfo?.count?.let { label = EpisodeCountLabel(it) }
            } else if (!content.isPodcast() && !content.isEbook() && !content.isEpisode()) {
                when (content.format.ordinal) {
                    0, 2 -> Unit
                    1 -> content.seriesInfo?.count?.let { label = PartCountLabel(it) }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        } else {
            label = ArtistsLabel(artists.joinToString(", ") { it.name })
        }

        if (content.isBundle()) {
            return BundleResultEntity(itemId, content, itemState, content.bundleInfo(), authorName, position, moduleId)
        }

        val description = if (content.isPodcast()) {
            content.channelName
        } else if (!content.isEpisode() && !content.isSeries()) {
            content.subtitle
        } else {
            null
        }
        val showTitle = if (content.isEpisode()) content.seriesTitle else null
        val downloadStatusEnabled = repository.isDownloadStatusEnabled()
        val progressEnabled = repository.isProgressEnabled()

        // For regular documents, the user's own rating wins over the average, which needs a
        // nonzero total. For episodes, podcasts and series, a truncated completion percentage is
        // used; example: 3 completed of 8 gives 37.
        val rating = if (!content.isEpisode() && !content.isPodcast() && !content.isSeries()) {
            val stats = content.stats
            if (stats.ownRating > 0) {
                OwnRatingInfo(stats.ownRating)
            } else if (stats.total != 0) {
                AverageRatingInfo(stats.total, stats.average)
            } else {
                null
            }
        } else {
            val stats = content.stats
            if (stats.completed != 0 || stats.inProgress != 0) {
                CompletionInfo((stats.completed.toDouble() / stats.total * 100.0).toInt(), stats.total)
            } else {
                null
            }
        }

        return SearchResultDocumentModuleEntity(
            itemId, content.toDocument(), itemState, forceRefresh, badge, label, description, showTitle,
            downloadStatusEnabled, progressEnabled, authorName, position, moduleId, standalone, rating
        )
    }

    /**
     * position is the index in the original list, counting skipped items. Example: [a with no
     * content, b] gives b position 1.
     */
    suspend fun mapItems(
        items: ArrayList<SearchItem>,
        forceRefresh: Boolean,
        moduleId: String,
        authorName: String,
    ): List<Any> {
        return items.mapIndexedNotNull { index, item ->
            val entity = item.content ?: return@mapIndexedNotNull null
            toResultItem(
                content = entity,
                itemId = item.analyticsId,
                moduleId = moduleId,
                forceRefresh = forceRefresh,
                authorName = authorName,
                position = index,
                standalone = false
            )
        }
    }

    /**
     * Album modules always use forceRefresh true and are framed by a section header and an
     * overview footer.
     */
    suspend fun buildAlbumSection(module: SearchModuleState, authorName: String): List<Any> {
        val items = mutableListOf<Any>()
        items.add(SectionHeaderEntity(SectionInfo(module.title, module.contentType.apiValue), authorName))
        items.addAll(mapItems(module.items, true, module.analyticsId, authorName))
        items.add(SearchOverviewFooterModuleEntity(module.contentType, authorName))
        return items
    }

    /**
     * The count header appears only on page 1 and only for the first track module until
     * needsFilterRefresh is cleared.
     */
    suspend fun buildTrackSection(module: SearchModuleState, currentPageIndex: Int, forceRefresh: Boolean, authorName: String): List<Any> {
        val items = mutableListOf<Any>()
        if (currentPageIndex == 1 && !needsFilterRefresh) {
            items.add(SearchResultCountHeaderEntity(module.resultCount, authorName))
            needsFilterRefresh = true
        }
        items.addAll(mapItems(module.items, forceRefresh, module.analyticsId, authorName))
        return items
    }

    /**
     * Compact items become unavailable entities. Every other item with content gets its own
     * section header and a standalone entity at position 0. Items without content are skipped.
     */
    suspend fun buildPlaylistSection(module: SearchModuleState, authorName: String, forceRefresh: Boolean): List<Any> {
        val items = mutableListOf<Any>()
        for (item in module.items) {
            val content = item.content
            if (content != null && content.isCompactItem()) {
                items.add(SearchDocumentUnavailableModuleEntity(item.analyticsId, content.title, content.subtitle.orEmpty(), authorName, module.analyticsId))
            } else if (content != null) {
                items.add(SectionHeaderEntity(SectionInfo(module.title, module.contentType.apiValue), authorName))
                items.add(toResultItem(content, item.analyticsId, module.analyticsId, forceRefresh, authorName, 0, true))
            }
        }
        return items
    }

    companion object {
        /**
         * An option with no stored selection for this filter key falls back to its
         * selectedByDefault. Label, key and position are carried over unchanged.
         */
        fun applyFilterSelection(
            options: List<SearchFilterOption>,
            filterKey: String,
            selections: Map<String, Map<String, Boolean>>
        ): List<SearchFilterOption> {
            return options.map { option ->
                val selected = selections[filterKey]?.get(option.key) ?: option.selectedByDefault
                SearchFilterOption(option.label, option.key, option.position, selected)
            }
        }

        // Enabled values per filter; filters without enabled values are left out.
        private fun enabledFilters(filterState: Map<String, Map<String, Boolean>>): Map<String, List<String>> {
            // Example: {"lang": {"en": true, "fr": false}, "len": {"s": false}} gives {"lang":
            // ["en"]}.
            return filterState.entries.mapNotNull { entry ->
                val enabled = entry.value.filterValues { it }
                if (enabled.isEmpty()) null else entry.key to enabled.keys.toList()
            }.toMap()
        }
    }
}
