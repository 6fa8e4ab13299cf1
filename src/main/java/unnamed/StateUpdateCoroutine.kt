package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of BrowseViewModel's page navigation; [kind] picks the body. Kind 26
 * (navigateTo): a move from the current page to [page] goes to the view model's reporter
 * ("CaseOnNavigateToSubscriberOnboardingPageImpl", which logs it as a next/back button click),
 * then [page] becomes the current page.
 */
class StateUpdateCoroutine(
    private val viewModel: BrowseViewModel,
    private val page: BenefitPageBase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            26 -> {
                // Only a move from a current page is reported; the first page set is not a move.
                val current = viewModel.indexSource.value
                if (current != null) {
                    viewModel.reporter.run(PageChange(current.pageIndexZeroBased, page.pageIndexZeroBased))
                }
                viewModel.indexSource.value = page
            }
        }
        return Unit
    }
}
