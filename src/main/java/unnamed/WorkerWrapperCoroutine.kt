package unnamed

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Label 0 runs the worker. Any other label runs label 0 in the wrapper's context, turns its
 * outcome or failure into a [Result] and hands that to the wrapper inside a transaction.
 */
internal class WorkerWrapperCoroutine(
    private val wrapper: WorkerWrapper,
    private val label: Int,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        when (label) {
            0 -> {
                return wrapper.runWorker()
            }
            else -> {
                val result: Result =
                    try {
                        // Runs this class again with label 0 on the wrapper's dispatcher. The cast
                        // assumes runWorker returns a Result.
                        withContext(wrapper.dispatcher, WorkerWrapperCoroutine(wrapper, 0)) as Result
                    } catch (e: CancelledWithCode) {
                        // Caught before the general cancellation case so the stop code is kept.
                        StoppedResult(e.code)
                    } catch (e: CancellationException) {
                        FailedResult()
                    } catch (e: Throwable) {
                        WorkerWrapperImpl.get().error(e, WorkerLogTags.tag, "Unexpected error in WorkerWrapper")
                        FailedResult()
                    }
                val finishWork = { wrapper.finishWork(result) }
                // The worker has already finished at this point. Only finishWork runs inside the
                // database transaction.
                return wrapper.database.runInTransaction(Callable(finishWork))
            }
        }
    }
}
