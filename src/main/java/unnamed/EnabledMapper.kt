package unnamed

import androidx.lifecycle.MediatorLiveData

/**
 * Maps the onboarding pager's current page (BrowseViewModel.indexSource) to an enabled flag on
 * [target]. Kind 0, previousEnabled (the fragments show their back button on it): the page asks
 * for a back button (shouldShowBackButton, which nothing else reads). Kind 1: a page before this
 * one exists (goToPrevious's own test, pageIndexZeroBased above 0). No current page gives false.
 */
class EnabledMapper(private val target: MediatorLiveData<Boolean>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val page = value as BenefitPageBase?
        target.value = when (kind) {
            0 -> page?.shouldShowBackButton == true
            else -> page != null && page.pageIndexZeroBased > 0
        }
    }
}
