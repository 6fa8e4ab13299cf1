package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SyncCoroutine(private val owner: AnnotationFormatter, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                owner.collectSelection(SortOrder.DATE_NEWEST)
                return
            }
            else -> {
                // Suspends until the back navigation completes.
                owner.clock.navigateAsync(NavigationDestinations.ReturnBackInHistory, Dispatchers.Main).awaitCompletion()
                return
            }
        }
    }
}
