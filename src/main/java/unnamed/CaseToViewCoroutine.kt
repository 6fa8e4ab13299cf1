package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException

/**
 * Implements two use cases in one class; the constructor used sets kind, which fixes the runtime
 * types of source, handler and updater.
 */
class CaseToViewCoroutine : BaseUseCase {
    private val source: Repository
    private val handler: Any
    private val updater: Any

    // 0: follow magazines case, 1: series list modules case
    private val kind: Int

    private val caseName: String

    val tag: String
        get() = caseName

    override val useCaseName: String
        get() = caseName

    /** Both loaders catch their own failures; a request of the wrong type gives nothing to show. */
    override val fallbackResult: Any?
        get() = emptyFlow<Any?>()

    constructor(source: Repository, handler: Navigator, logger: Logger) : super(logger) {
        kind = 0
        this.source = source
        this.handler = handler
        caseName = "CaseToViewFollowMagazines"
        // The follow sync's error callback (the first commit's SuspendLambdaSwitch kind 18, a shape
        // that class does not have): the failure is logged under this case's tag.
        val applyConfig: (Throwable) -> Unit = { error -> logger.logError(error, caseName, "Failed to sync followed magazines") }
        updater = CoroutineErrorHandler(applyConfig)
    }

    constructor(source: Repository, handler: MultiCallbackHolder, updater: SharedStateHolder, logger: Logger) : super(logger) {
        kind = 1
        this.source = source
        this.handler = handler
        this.updater = updater
        caseName = "CaseToViewSeriesListModules"
    }

    /**
     * params must match kind: FollowMagazinesParams for kind 0, a Number for kind 1. A mismatch
     * throws ClassCastException here, outside any result wrapping.
     */
    override suspend fun handleRequest(params: Any?): Any? {
        return when (kind) {
            0 -> loadFollowMagazines(params as FollowMagazinesParams)
            else -> loadSeriesListModules((params as Number).toInt())
        }
    }

    private suspend fun loadSeriesListModules(seasonId: Int): Flow<Any?> {
        val outcome = try {
            val repo = source as AccountRepository
            val items = repo.collectServerResults(seasonId)
            val result = (handler as MultiCallbackHolder).wrapAllItems(items)
            val state = CompilationResult(result, null)
            (updater as SharedStateHolder).trackDocumentCreditTypes(ArrayList(items), DemandRequesterKind.SERIES_LIST_AVAILABLE_SOON_VIEW)
            SuccessModule(state)
        } catch (cance: CancellationException) {
            throw cance
        } catch (e: Exception) {
            // Every other Exception becomes a failure result instead of propagating.
            e.asFailure()
        }
        return flowOf(outcome)
    }

    private suspend fun loadFollowMagazines(params: FollowMagazinesParams): Flow<Any?> {
        try {
            try {
                val accountCoroutine = source as AccountRepository
                val magazineIds = accountCoroutine.fetchFollowMagazineCategories()
                accountCoroutine.launchBackgroundSync(updater as CoroutineErrorHandler)
                val modules = buildModules(magazineIds, params.categoryId)
                val item = SuccessModule(modules)
                return flowOf(item)
            } catch (cance: CancellationException) {
                throw cance
            }
        } catch (e: Exception) {
            return handleFollowMagazinesError(e)
        }
    }

    /**
     * Only ApiExceptions with a non-null, unexpected error are logged, but every failure still
     * shows the alert dialog before the failure is returned.
     */
    private suspend fun handleFollowMagazinesError(e: Exception): Flow<Any?> {
        if (e is ApiException) {
            val errorType = e.error
            if (errorType != null && !errorType.isHandled) {
                val caseNameLabel = "Unable to retrieve follow magazine list - reason: ${e.message}"
                (logger as Logger).logError(e, caseName, caseNameLabel)
            }
        }
        val navigator = handler as Navigator
        val dialog = NavigationDestinations.AlertDialog(dismissAction = HistoryBackMode.BACK_IN_HISTORY)
        navigator.navigate(dialog)
        val failureInfo = e.asFailure()
        return flowOf(failureInfo)
    }

    /**
     * The names of this builder are the follow-magazines screen's: the header is the
     * category filter module (InterestsModuleEntity of Interest3 pills, CategoryFilterViewModel),
     * each magazine a FollowMagazinesItemModule over the flow of its document, and the page a
     * CompilationResult.
     * The header module always lists every category, even when contentIdx selects one. With
     * categories of 2 and 3 magazines and a null contentIdx, the result is 1 header plus 5 items.
     */
    private fun buildModules(list: List<MagazineCategory>, contentIdx: Int?): ItemSource {
        val magazines = list
        val idx = contentIdx
        val loadingState = ArrayList<Interest3>(magazines.size)
        for (item in magazines) {
            loadingState.add(Interest3(item.id, item.title, item.subtitle, false, null))
        }
        val originalFollowed = InterestsModuleEntity(null, loadingState)
        val modules = mutableListOf<ModuleEntity>(originalFollowed)
        val contentMagazines: List<Flow<*>>
        if (idx != null) {
            // An unknown category id yields no magazines and so EmptyModules.
            contentMagazines = magazines.firstOrNull { it.id == idx }?.magazines ?: emptyList()
        } else {
            val magList = ArrayList<Flow<*>>()
            for (item in magazines) {
                magList.addAll(item.magazines)
            }
            contentMagazines = magList.map { it }
        }
        if (!contentMagazines.isEmpty()) {
            val listMediaToShow = ArrayList<ModuleEntity>(contentMagazines.size)
            for (item in contentMagazines) {
                listMediaToShow.add(FollowMagazinesItemModule(item))
            }
            modules.addAll(listMediaToShow)
            return CompilationResult(modules, null)
        } else {
            // The header module is dropped too when no magazines remain.
            return EmptyModules
        }
    }
}
