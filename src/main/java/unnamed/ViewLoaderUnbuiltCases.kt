package unnamed

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/*
 * Kept out of every build: the kinds of ViewLoader (unnamed/ViewLoader.kt)
 * that no file constructs, moved here word for word: kind 5 (CaseToViewLatestPodcastsImpl: its
 * invokeCase arm, loadLatestIssues, mergeSections, availableFilters, mapItemsWithStatus) and kind 6
 * (CaseToViewRecentTitlesImpl: loadView's else arm, convertItems, buildItem). Built: kinds 0 (SearchGridPresenter),
 * 1 (DocumentListViewModel), 2 (ReaderViewModel2, ScreenViewModel3), 3 (ExploreViewModel); kind 4 (ScreenViewModel2) is built by no file.
 * The members below belong in class ViewLoader when a file builds these kinds.
 */
private class ViewLoaderUnbuiltCases {
    // Kind 4 (CaseToViewInterestList: ScreenViewModel2, which no file constructs), its
    // invokeCase arm and loadView's arm:
    //        4 -> loadView()
            // Only ApiException is turned into a failure here; other exceptions propagate to the
            // caller.
            4 ->
                try {
                    flowOf(SuccessModule(repository.loadInterests("mixed")))
                } catch (e: ApiException) {
                    flowOf(e.asFailure())
                }

    // invokeCase, kind 5:
    // 5 -> loadLatestIssues(params as RecentViewToken)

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


    // loadView, the else arm (kind 6):
            else ->
                try {
                    // Kinds other than 0 and 4 fall back to recent titles.
                    repository.getRecentTitles().map { titles -> convertItems(this@ViewLoader, titles) }
                } catch (e: ApiException) {
                    logger.recordFailure(e, viewName, "Failed to get recent titles")
                    flowOf(failureOf(e.error))
                }

    // companion:
        @JvmStatic
        suspend fun convertItems(loader: ViewLoader, list: List<ThumbnailData>): LoadResult {
            val result = ArrayList<ModuleEntity>()
            list.forEach { q ->
                result.add(loader.buildItem(q))
            }
            return LoadResult(result, null)
        }

}
