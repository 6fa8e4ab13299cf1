package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * A click listener, by [kind], acting on [target]. Kind 0 (SearchFragment's search field): a tap
 * on the field opens its suggestion dropdown (the recent searches before anything is typed). Other
 * builders (SearchModuleFactory builds kinds 20-22 with the kind first) add their kinds here. As an
 * [IndexListener] (a carousel's item tap): kind 27 (ModuleViewFactory's interests carousel).
 */
class ItemClickListener(val target: Any, val kind: Int) : View.OnClickListener, IndexListener {

    /** The same listener with the kind given first. */
    constructor(kind: Int, target: Any) : this(target, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SearchAutoCompleteTextView).showDropDown()
            // SearchModuleFactory's rows: 20 a publication row, 21 a document row (opens it),
            // 22 a document row's save button.
            20, 21 -> (target as ModuleComponent).launchAction()
            22 -> (target as SearchResultDocumentActionsViewModel).saveDocument()
            else -> ErrorReporter.unreachable()
        }
    }

    /**
     * Kind 27: the interests carousel's item at [i] (its entries, in carousel order) was tapped: the
     * tap is reported as a module recommendation click (the view model's analytics, UseCaseHandler
     * case 0) in the page view it was shown in, then the interest's page opens.
     */
    override fun onIndexChanged(i: Int) {
        when (kind) {
            27 -> {
                val carousel = target as InterestsCarouselViewModel
                val interest = carousel.carouselEntries[i] as Interest
                carousel.viewModelScope.launch {
                    val item = object : RecommendationItem {
                        override val referenceId: String? = interest.label()
                    }
                    UseCaseRunner.execute(carousel.analytics, ModuleRecommendationClick(item, carousel.navigator.getPageViewUUID().toString()))
                    (AppContainer.component.navigatorProvider.get() as Navigator).navigate(NavigationDestinations.InterestPage(interest.interest.id))
                }
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
