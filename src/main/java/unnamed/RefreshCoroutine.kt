package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RefreshCoroutine(
    private val holder: RefreshRunner,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Variant 0 requires the refresher to be a RefresherImpl, or the cast throws.
            0 -> (holder.refresher as RefresherImpl).refresh()
            // Runs the plain refresh on the holder's context
            else -> withContext(holder.context, RefreshCoroutine(holder, 0))
        }
    }
}
