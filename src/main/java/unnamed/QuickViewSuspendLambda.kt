package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A quick view task, run in the app scope so it outlives the drawer; [kind] picks it.
 * Kind 20, a tap on one of the quick view's category chips (ActionClickListener kind 20): the
 * drawer closes first, as before the quick view opens a book page, then the interest's page opens
 * through the quick view's navigator.
 */
class QuickViewSuspendLambda(
    val viewModel: QuickViewViewModel,
    val interest: Interest2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> {
                QuickViewViewModel.closeQuickView(viewModel)
                UseCaseRunner.execute(
                    viewModel.navigator,
                    InputKey(NavigationDestinations.InterestPage(interest.id), NavigationTarget3.QUICKVIEW),
                )
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
