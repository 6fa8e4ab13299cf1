package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RefreshCoroutine(
    private val holder: RefreshRunner,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Variant 0 requires the refresher to be the data gateway (Repository), or the cast throws.
            0 -> (holder.refresher as Repository).refreshAccount()
            // Runs the plain refresh on the holder's context
            else -> withContext(holder.context, RefreshCoroutine(holder, 0))
        }
    }
}
