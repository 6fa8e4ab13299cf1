package unnamed

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun DataSourceViewModel.action() {
    SuspendCaller.callSuspend(this.config, AutoplayRequest.instance)
}

/**
 * The cache's result must be a yu7, or the cast throws.
 */
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun DataSourceViewModel.invoke() {
    (SuspendCaller.callSuspend(this.cache, Unit) as yu7<GppSection>).collectIn(StateUpdateContinuation(this, null, 0))
}
