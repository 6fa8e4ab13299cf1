package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import java.util.concurrent.CancellationException

class CaseToViewContentImpl2 : BaseUseCase {

    // Selects which case this instance runs: 0 hero issue, 1 following, 2 podcast episode list, 3 publication.
    val mode: Int
    val service: Repository
    val logTag: String
    /**
     * The type depends on the constructor: CoroutineErrorHandler for mode 0 (the follow sync's error
     * callback, the first commit's ActionHolder of a BoundAction kind 19), ModuleTransformer for mode 3,
     * AnalyticsTracker5 for mode 2 and FollowingSource for mode 1. The casts below rely on this
     * pairing. (Modes 1 and 3 are built by no file; their constructors and bodies are in
     * CaseToViewContentImpl2UnbuiltCases.)
     */
    val input: Any?

    constructor(service: Repository, logger: Logger) : super(logger) {
        this.mode = 0
        this.service = service
        this.logTag = "CaseToViewHeroIssueWithArticlesImpl"
        // The follow sync's failure is logged under this case's tag (as CaseToViewCoroutine's).
        val onSyncError: (Throwable) -> Unit = { error -> logger.logError(error, "CaseToViewHeroIssueWithArticlesImpl", "Failed to sync followed items") }
        this.input = CoroutineErrorHandler(onSyncError)
    }

    constructor(service: Repository, logger: Logger, tracker: AnalyticsTracker5) : super(logger) {
        this.mode = 2
        this.service = service
        this.input = tracker
        this.logTag = "CaseToViewPodcastEpisodeListModules"
    }

    /**
     * Modes 0 and 3 both route here to fetchFollowingItems, which branches on mode again. Those
     * modes need an Int param, and mode 2 needs a PageRequest. Mode 1 ignores param.
     */
    // BaseUseCase's names for these two (were runByMode and tag()).
    public override suspend fun handleRequest(param: Any?): Any? = when (mode) {
        0 -> fetchFollowingItems(param as Int)
        2 -> loadEpisodeList(param as PageRequest)
        // Modes 1 (following) and 3 (publication) are built by no file: in CaseToViewContentImpl2UnbuiltCases.
        else -> ErrorReporter.unreachable()
    }

    override val useCaseName: String get() = logTag

    /** Both loaders catch their own failures; a request of the wrong type gives nothing to show. */
    override val fallbackResult: Any?
        get() = emptyFlow<Any?>()

    public suspend fun fetchFollowingItems(id: Int): Any? {
        val repository = service as AccountRepository
        when (mode) {
            0 -> {
                val result: Any? = try {
                    val modules = repository.loadHeroIssueModules(id)
                    repository.launchBackgroundSync(input as CoroutineErrorHandler)
                    // Until the repository is ready, the hero module gets an empty flow instead of
                    // live following data.
                    val following: Flow<*> = if (!repository.isReady()) {
                        flowOf(emptyList<Any>())
                    } else {
                        WrappedFlow(repository.observeFollowing(), 1)
                    }
                    SuccessModule(buildModules(modules, following))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.logErrorReport(e, logTag, "Failure to view hero issue with articles")
                    e.asFailure()
                }
                return flowOf(result)
            }
            // Mode 3 (publication modules) is built by no file: in CaseToViewContentImpl2UnbuiltCases.
            else -> {
                ErrorReporter.unreachable()
                return null
            }
        }
    }

    public suspend fun buildModules(source: NameProvider, following: Flow<*>): ItemSource {
        val panelHeaderModuleEntity = source.getItems()[0] as HeroIssueServerEntity
        // Whether the issue's publication is among the followed publication users.
        val binding = following.map { ids -> (ids as List<*>).contains(panelHeaderModuleEntity.document.publisher?.serverId) }
        val observeFeatureId = (service as AccountRepository).observeItemState(panelHeaderModuleEntity.document.serverId)

        val list = ArrayList<Any?>()
        list.add(HeroIssueModuleEntity(panelHeaderModuleEntity.analyticsId, panelHeaderModuleEntity.document, binding, observeFeatureId))
        // The first item is replaced by the hero module; the remaining items follow it.
        list.addAll(source.getItems().subList(1, source.getItems().size))
        @Suppress("UNCHECKED_CAST")
        return CompilationResult(list as List<ModuleEntity>, source.name)
    }

    public suspend fun loadEpisodeList(request: PageRequest): Any? {
        val repository = service as AccountRepository
        try {
            val items: List<ThumbnailData>? = when (request) {
                is EpisodePageRequest -> {
                    val parent = repository.loadEpisode(request.episodeId).parent()
                    // An episode with no parent yields no items, and this becomes an empty list
                    // below.
                    if (parent == null) {
                        null
                    } else {
                        val ids = repository.loadParentDetails(parent.parentId)?.entries?.map { it.id }?.toIntArray()
                        val fetched = if (ids == null) {
                            null
                        } else if (request.sortOrder == 1) {
                            repository.loadEpisodesByIds(ids).sortedByDescending { it.releaseDateMillis }
                        } else {
                            fetchEpisodes(request)
                        }
                        // A null result from either path, such as missing parent details, falls
                        // back to a server fetch.
                        fetched ?: fetchEpisodes(request)
                    }
                }
                is SortChangeRequest -> {
                    val order = if (request.newestFirst) "newest_to_oldest" else "oldest_to_newest"
                    (input as AnalyticsTracker5).logEvent(
                        "PODCAST_EPISODE_LIST_SORT_ORDER_TAPPED",
                        MapUtils.singletonMapOf(Pair("selected_sort_order", order)),
                    )
                    fetchEpisodes(request)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // request.offset() is passed as the order, so the newest header appears only when it
            // equals 1.
            val sorted = buildSortedItems(request.offset(), items ?: emptyList())
            return flowOf(SuccessModule(sorted))
        } catch (e: ApiException) {
            return flowOf(failureOf(e.error))
        }
    }

    public suspend fun fetchEpisodes(request: PageRequest): List<ThumbnailData>? {
        val count = request.count()
        val offset = request.offset()
        val flag = request.flag()
        return (service as AccountRepository).fetchServerIds(count, 50, offset, flag)
    }

    companion object {
        @JvmStatic
        public fun buildSortedItems(order: Int, list: List<ThumbnailData>): CompilationResult {
            val items = buildList<ModuleEntity> {
                // An empty list produces no header and no items.
                if (list.isNotEmpty()) {
                    if (order == 1) {
                        add(NewestSectionHeader())
                    }
                    addAll(list.map { PodcastEpisodeListItemModuleEntity(it) })
                }
            }
            return CompilationResult(items, null)
        }
    }
}
