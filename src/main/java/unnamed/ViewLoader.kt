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
                val key: EmptyBase = params as EmptyBase
                // The repository call runs lazily on each collection, so its exceptions reach the
                // collector rather than this method.
                flow { emit(repository.getEndOfReadingPage(key)) }
            }

            3 -> loadSectionPage(params as ExploreSectionKey)
            // Kind 4 (CaseToViewInterestList, ScreenViewModel2) is built by no file: its arms moved to ViewLoaderUnbuiltCases.kt.
            // Kind 5 (CaseToViewLatestPodcastsImpl) is built by no file: its arm moved to ViewLoaderUnbuiltCases.kt.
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
            // New page modules follow the stored ones, e.g. page 2 giving [c, d] after stored
            // [a, b] stores [a, b, c, d].
            val modules = ArrayList(repository.exploreModules.first())
            modules.addAll(result.modules.map { it as ModuleEntity })
            repository.exploreModules.value = modules
            // The returned flow follows the stored list, so later pages also re-emit to existing
            // collectors, paired with this call's metadata.
            repository.exploreModules.map { current -> SuccessModule(LoadResult(current, result.metadata)) }
        } catch (e: ApiException) {
            flowOf(e.asFailure())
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
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.asFailure()
            }
        return flowOf(result)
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
            // The recent-titles arm (kind 6, CaseToViewRecentTitlesImpl, built by no file) moved to
            // ViewLoaderUnbuiltCases.kt; the other kinds no file builds take the Discover home
            // branch, whose name viewName already gives them.
            else ->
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
        }

    /**
     * A loaded page of modules: the modules in display order and the page's metadata (null where
     * the page has none, as for the converted document lists). It has no name.
     */
    data class LoadResult(val modules: List<ModuleEntity>, val metadata: Any?) : ItemSource {
        override fun getName(): String? = null

        override fun getItems(): List<Any> = modules
    }

    companion object {
        // convertItems (kind 6's recent titles) moved to ViewLoaderUnbuiltCases.kt.
        @JvmStatic
        fun toViewItems(list: List<ThumbnailData>): LoadResult {
            val modules = ArrayList<ModuleEntity>()
            list.forEach { data ->
                val result =
                    when (data.documentType.ordinal) {
                        // The branches use enum ordinals, so reordering the type enum changes
                        // which entity each document becomes.
                        4 -> ArticleModuleEntity(null, data.toListItem(null))
                        9 -> PodcastEpisodeListItemModuleEntity(data)
                        else -> DocumentListItemEntity(data)
                    }
                modules.add(result)
            }
            return LoadResult(modules, null)
        }
    }
}
