package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block with its captured values held as fields: launching it in a scope runs
 * [invokeSuspend] once, and its result is dropped.
 */
interface Functor : suspend (CoroutineScope) -> Unit {
    suspend fun invokeSuspend(): Any?

    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend()
    }
}
