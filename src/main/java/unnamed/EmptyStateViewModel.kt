package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.solvirel.app.reader0.R

/**
 * View model of the client-side empty-state row a search page shows when a page of results comes
 * back empty (ClientEmptyStateEntity). ModuleViewFactory binds the four streams into the row's
 * ContentStateView through EmptyStateBinder: image, title, description and button text. The
 * entity carries no query, so the row shows the search-results image with the no-results
 * description and no button, as the other search empty states leave it out.
 */
class EmptyStateViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.CLIENT_EMPTY_STATE

    @JvmField
    val iconData = MutableLiveData<Int>()
    @JvmField
    val titleData = MutableLiveData<String?>()
    @JvmField
    val messageData = MutableLiveData<String?>()
    @JvmField
    val buttonData = MutableLiveData<String?>()

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module that is not a ClientEmptyStateEntity.
        module as ClientEmptyStateEntity
        val resources = ResourceUtils.getResources(AppContainer.component.context)
        iconData.value = R.drawable.gr_em_searchresults
        titleData.value = null
        messageData.value = resources.getString(R.string.ev_search_no_results_description)
        buttonData.value = null
    }

    /**
     * The row's button (ClickDispatcher3 kind 18): the page is loaded again, as on first creation,
     * when its host is a module screen's page-view host.
     */
    fun onRetryClicked(): Job = viewModelScope.launch {
        ((config as? PageViewTracker2)?.tertiary as? BaseScreen)?.reload()
    }
}
