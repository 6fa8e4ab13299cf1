package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Base of the screen loaders (ViewLoader): each names itself for its log lines and loads its view for
 * the given params. Run like the other use cases through UseCaseRunner.execute; the loaders catch and
 * log their own failures, so the result of invokeCase is returned as it is.
 */
abstract class ViewLoaderBase(
    val logger: Logger,
) : UseCaseRunner {
    abstract fun getName(): String

    abstract suspend fun invokeCase(params: Any?): Any?

    override suspend fun invoke(request: Any?, context: CoroutineContext): Any? =
        withContext(context) {
            invokeCase(request)
        }
}
