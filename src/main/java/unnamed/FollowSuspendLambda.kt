package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * ReaderViewModel2's startup task (the non-EPUB end of reading; its constructor builds kind 0, the
 * only kind): runs the page's follow state, each resource state going to the page's slot through
 * SuspendStateMachine8 case 24, as NavigationTabCoroutine kind 0 does for ScreenViewModel3 (the EPUB
 * end of reading). [completion] is the compiled form's continuation slot; callers pass null.
 */
class FollowSuspendLambda(
    @JvmField val owner: ReaderViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val followState = owner.lazyViewState.value as FollowState
        val followStateCollector = SuspendStateMachine8(owner, null, 24)
        @Suppress("UNCHECKED_CAST")
        followState.collect(followStateCollector as Function2<Any?, Continuation<Any?>, Any?>)
    }
}
