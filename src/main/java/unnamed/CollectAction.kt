package unnamed

import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun DataSourceViewModel.action() {
    SuspendCaller.callSuspend(this.config, AutoplayRequest.instance)
}

/**
 * The cache's result must be a Flow, or the cast throws.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun DataSourceViewModel.invoke() {
    (SuspendCaller.callSuspend(this.cache, Unit) as Flow<GppSection>).collectIn(StateUpdateContinuation(this, null, 0))
}
