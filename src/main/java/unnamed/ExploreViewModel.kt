package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * View model of ExploreFragment (IntentNavDestination.ExplorePage: "title", "thema_id"), built
 * from the fragment's arguments (ViewModelFactory kind 0). The page is the explore page of the
 * selected themas, loaded by CaseToViewExplorePage (ViewLoader kind 3) through the follow state
 * DispatchingThunk kind 27 builds; the thema chips over the list come from CaseToViewExploreThemas.
 * The thema the screen was opened for starts selected; deselecting the last selected chip leaves
 * nothing to explore, and the screen closes.
 */
class ExploreViewModel(bundle: Bundle) : BaseScreen(bundle) {

    /** CaseToViewExplorePage. */
    val caseToViewExplorePage = ViewLoader(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.loggerProvider.get() as Logger,
        3
    )

    /** CaseToViewExploreThemas. */
    val caseToViewExploreThemas = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.loggerProvider.get() as Logger
    )

    /** The analytics case the chip events go to. */
    val caseOfEventViewed: AnalyticsEventCase = AppContainer.component.getAnalyticsEventCase()

    private val pageViewHost = PageViewTracker2(this, bundle)

    @Suppress("UNCHECKED_CAST")
    private val followStateHolder: Lazy<FollowState> =
        StateFlowFactory.createStateHolder(DispatchingThunk(27, this)) as Lazy<FollowState>

    /** The ids of the selected thema chips, in the order they were selected. */
    val selectedChipsBuffer: MutableSet<Int> = LinkedHashSet<Int>().apply {
        if (bundle.containsKey("thema_id")) {
            add(bundle.getInt("thema_id"))
        }
    }

    /** The thema chips shown over the list. */
    val chips = MutableLiveData<List<ThemaEntity>>()

    val filterChips: LiveData<List<ThemaEntity>>
        get() = chips

    /** Set to true when the last selected chip is deselected. */
    val clearAllChips = MutableLiveData<Boolean>()

    /** The screen closes when every chip has been cleared. */
    val popScreen: LiveData<Boolean>
        get() = clearAllChips

    /** Set when the selection changed since the page was last asked for. */
    var isModelRefreshNeeded = false

    /** The next explore page to ask for; the first is 1. */
    var pageIndex = 1

    /**
     * The key this explore session's pages are asked under (ExploreSectionKey.query): one random
     * key per screen, so every page of the session goes out under the same key (DispatchingThunk
     * 27 for the first page, runExploreEvent case 0 for the next ones).
     */
    val sessionKey = MutableLiveData<String>(java.util.UUID.randomUUID().toString())

    /** Positions of the chips currently on screen. */
    var visibleModules: Any? = null

    /** Dividers between the grid's rows: one under every module but the last. */
    val modelVerticalGridDecoration: GridModel = object : GridModel {
        override fun hasLeadingDivider(position: Int, spanIndex: Int?): Boolean = false

        override fun hasTrailingDivider(position: Int): Boolean =
            position < (modules.value?.size ?: 0) - 1
    }

    /** Dividers between the grid's columns: one left of every module not in the first column. */
    val modelHorizontalGridDecoration: GridModel = object : GridModel {
        override fun hasLeadingDivider(position: Int, spanIndex: Int?): Boolean = (spanIndex ?: 0) > 0

        override fun hasTrailingDivider(position: Int): Boolean = false
    }

    init {
        logger = AppContainer.component.loggerProvider.get() as Logger
        moduleTypeFilter = AppContainer.component.moduleTypeFilterProvider.get() as ModuleTypeFilter
        title.value = bundle.getString("title")
    }

    override val header: PageViewHost
        get() = pageViewHost

    override fun getFollowState(): FollowState = followStateHolder.value

    /**
     * The explore page the screen shows (BaseScreen.currentModules): ScrollPageTrigger reads it to
     * decide whether another page follows.
     */
    val nameProvider: NameProvider?
        get() = currentModules

    /** Shows [page] in place of the current one (the list with the loading footer while the next page loads). */
    fun updateState(page: NameProvider) {
        currentModules = page
    }

    /** Loads the page again from its first page when the selection changed. */
    fun refreshModules() {
        if (isModelRefreshNeeded) {
            isModelRefreshNeeded = false
            pageIndex = 1
            reload()
        }
    }

    /** Logs the chip selection ("EVENT_SELECTED_CHIPS" with the selected thema ids as a JSON array). */
    fun postDiscoverEvent() {
        val event = AnalyticsEvent4(
            "EVENT_SELECTED_CHIPS",
            mapOf("selected_themas" to Gson().toJson(selectedChipsBuffer)),
        )
        viewModelScope.launch { caseOfEventViewed.run(event) }
    }

    /**
     * Logs "EVENT_CHIP_CLICKED" for a chip the user adds to the selection: its thema id, its
     * position and its analytics id (empty when no chip has that id), the event and keys
     * ReviewFetchCoroutine (mode 1) and CoroutineTaskLambda send for a tapped thema chip.
     */
    fun logEventThemaNavigation(themaId: String, position: Int, chipId: Int) {
        val analyticsId = chips.value?.firstOrNull { it.id == chipId }?.analyticsId ?: ""
        val event = AnalyticsEvent4(
            "EVENT_CHIP_CLICKED",
            mapOf("thema_id" to themaId, "pos" to position.toString(), "analytics_id" to analyticsId),
        )
        viewModelScope.launch { caseOfEventViewed.run(event) }
    }

    /**
     * Reports the tapped chip to the page-view host (its tapped-item report, loadItems), for a
     * chip that is selected or deselected; the click event itself is logEventThemaNavigation's.
     */
    fun logThemaSelection(themaId: String, chip: ThemaEntity, chipId: Int) {
        viewModelScope.launch { pageViewHost.loadItems(chip) }
    }

    /**
     * Reports each chip on screen to the page-view host once (refreshItems keeps the labels it
     * has seen), as a copy with its selected field false, as ThemedCarouselViewModel's chip
     * carousel does (ChipViewedCoroutine); positions past the chips are skipped.
     */
    fun postVisiblePageEvent() {
        val shown = chips.value ?: return
        val positions = visibleModules as? List<*> ?: return
        viewModelScope.launch {
            for (position in positions) {
                val index = (position as? Number)?.toInt() ?: continue
                val thema = shown.getOrNull(index) ?: continue
                pageViewHost.refreshItems(ThemaEntity(thema.id, thema.name, false, thema.analyticsId))
            }
        }
    }

    /** Logs "EVENT_CHIP_VIEWED" for each chip on screen (positions past the chips are skipped). */
    fun postVisibleModuleEvent() {
        val shown = chips.value ?: return
        val positions = visibleModules as? List<*> ?: return
        viewModelScope.launch {
            for (position in positions) {
                val index = (position as? Number)?.toInt() ?: continue
                val thema = shown.getOrNull(index) ?: continue
                caseOfEventViewed.run(
                    AnalyticsEvent4(
                        "EVENT_CHIP_VIEWED",
                        mapOf(
                            "thema_id" to thema.id.toString(),
                            "pos" to index.toString(),
                            "analytics_id" to (thema.analyticsId ?: ""),
                        ),
                    )
                )
            }
        }
    }
}
