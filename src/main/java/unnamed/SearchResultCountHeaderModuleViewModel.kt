package unnamed

import androidx.lifecycle.MutableLiveData
import com.solvirel.app.reader0.R

/**
 * The view model of the search results' count header (SearchModuleFactory view type 0, built by
 * DispatchLambda3 case 17 with the page's [config]): its [title] is the number of results, worded
 * as the older search header words it (num_search_results).
 */
class SearchResultCountHeaderModuleViewModel(override val config: PageViewHost) : ModuleComponent() {
    override val info: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_COUNT_HEADER

    val title = MutableLiveData<String>()

    /** The module must be a SearchResultCountHeaderEntity; any other throws ClassCastException. */
    override fun setModule(module: ModuleEntity) {
        val count = (module as SearchResultCountHeaderEntity).count
        val resources = AppContainer.component.context.resources
        title.value = resources.getQuantityString(R.plurals.num_search_results, count, count)
    }
}
