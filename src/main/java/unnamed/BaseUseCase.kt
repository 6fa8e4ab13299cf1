package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.json.JSONException

abstract class BaseUseCase(
    val logger: Logger,
) : UseCaseRunner {
    // Something to show if this can't handle the request.
    abstract val fallbackResult: Any?

    abstract val useCaseName: String

    // Interact with the data and return a value.
    @Throws(JSONException::class)
    abstract suspend fun handleRequest(request: Any?): Any?

    /** Runs this case with request in the default context (the callers' name for [UseCaseRunner.execute]). */
    suspend fun run(request: Any?): Any? = UseCaseRunner.execute(this, request)

    /** [run] as its callers write it: `case(request)`. */
    suspend operator fun invoke(request: Any?): Any? = run(request)

    override suspend fun invoke(request: Any?, context: CoroutineContext): Any? =
        try {
            // handleRequest runs in the caller-supplied context, not the caller's own.
            withContext(context) {
                handleRequest(request)
            }
        } catch (error: ApiException) {
            logger.logError(error, useCaseName,
                    "A UseCase failed to handle a Data error, please catch all errors and replace logging with a more specific message.")
            fallbackResult
        } catch (error: CancellationException) {
            // Cancellation must propagate, so this catch stays above the Exception catch.
            // Otherwise cancellation would be logged and swallowed.
            throw error
        } catch (error: Exception) {
            // Only Exception subclasses end up here. Throwables that are not Exceptions propagate
            // uncaught.
            logger.logError(error, useCaseName,
                    "A UseCase failed to handle a generic error, please catch all errors and replace logging with a more specific message.")
            fallbackResult
        }
}
