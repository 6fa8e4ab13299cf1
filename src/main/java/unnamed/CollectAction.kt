package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun DataSourceViewModel.action() {
    SuspendCaller.callSuspend(this.shouldAutoplayUseCase, AutoplaySetting)
}

/**
 * The cache's result must be a Flow, or the cast throws.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal suspend inline fun DataSourceViewModel.invoke() {
    (SuspendCaller.callSuspend(this.fetchPageInfoUseCase, Unit) as Flow<Boolean>).collectLatest(StateUpdateContinuation(this, null, 0) as suspend (Boolean) -> Unit)
}
