/*
 * Screen model for a podcast's full episode list. It reads the podcast document id from its
 * bundle, titles the header with the all-episodes string, and starts loading modules once the
 * screen is created. Its module setter merges every page after the first into the list already
 * held, so paging builds one growing list. The follow state is created lazily through a thunk.
 * Data access goes through a content use case built in init from the repository, logger and cache
 * that the container provides.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import android.os.Bundle

import com.solvirel.app.reader0.R
import kotlinx.coroutines.launch

class PodcastEpisodesViewModel(bundle: Bundle) : BaseScreen(bundle) {
    var current: NameProvider? = null

    val titleState = TitleState(owner = this, bundle = bundle)

    @Suppress("UNCHECKED_CAST")
    val lazyHolder: Lazy<FollowState> = StateFlowFactory.createStateHolder(ThunkFunction0(8, this)) as Lazy<FollowState>

    var pageIndex = 1

    var isFirstLoad: Boolean = true

    val stateFlow = MutableLiveData<PodcastEpisodesState>().distinctUntilChanged()

    val repository: CaseToViewContentImpl2

    override val header: PageViewHost
        get() = titleState

    init {
        logger = AppContainer.component.loggerProvider.get() as Logger
        moduleTypeFilter = AppContainer.component.moduleFilterProvider.get() as ModuleTypeFilter
        moduleTypeFilter = AppContainer.component.createConnectivity()
        val dataRepository = AppContainer.component.repositoryProvider.get() as Repository
        val cache = AppContainer.component.createCache()
        repository = CaseToViewContentImpl2(dataRepository, AppContainer.component.loggerProvider.get() as Logger, cache)
        AppContainer.component.loggerProvider.get() as Logger
        titleState.setTitle(ResourceUtils.getResources(AppContainer.component.context).getString(R.string.all_episodes_title))
    }

    fun getPodcastDocumentId(): Int {
        // A stored -1 and a missing key both end in an IllegalStateException, because -1 is also
        // the default.
        return bundle.getInt("podcast_document_id", -1).takeIf { it != -1 }
            ?: error("no podcast document id")
    }

    override fun getFollowState(): FollowState = lazyHolder.value

    override fun onScreenCreated() {
        super.onScreenCreated()
        viewModelScope.launch { ModuleListSuspendAction(this@PodcastEpisodesViewModel, 0).run() }
    }

    override var currentModules: NameProvider?
        get() = current
        set(new) {
            var mergeable = new
            // Anything past the first page is appended to what is already shown
            if ((lazyHolder.value.pageState as PageRequest).count() != 1) {
                // When current is null or not a CompilationResult, an empty CompilationResult is
                // used, so the merge still starts from an empty list.
                mergeable = mergeItems((current as? CompilationResult) ?: CompilationResult(emptyList(), null), mergeable)
            }
            current = mergeable
            super.currentModules = mergeable
        }
}
