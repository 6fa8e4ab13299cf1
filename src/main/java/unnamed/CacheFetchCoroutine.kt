/*
 * Decides, for the first value of an indexed stream, whether to run an AnnotationLoadSuspend for
 * documentId according to mode, and hands that load to hlh.E0 with the owner's ioContext. With
 * listenerMode 1, a non-null response is converted to DocumentEntitlements and passed to a
 * SuspendLambda2 on the same context. The owner's fetchedDocumentIds set is shared across calls:
 * modes 2 and 3 skip ids already in it, and each pass that ends normally adds the id. Load
 * failures are either dropped or logged and rethrown, depending on mode.
 */
package unnamed

import com.solvirel.dataia.room.model.DocumentEntitlements
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException

class CacheFetchCoroutine(
    val mode: ListenerMode,
    val owner: FlexLayoutHelper,
    val documentId: Long,
    val listenerMode: ListenerMode2,
) {

    suspend fun invoke(subject: IndexedValue<*>) {
        // Only the element at index 0 is handled; every later one returns at once without touching
        // fetchedDocumentIds.
        if (subject.index != 0) return
        // The mode ordinal picks the fetch rule: 0 never, 1 only when the value is null, 2 and 3
        // only for an id not yet in fetchedDocumentIds, 4 and 5 always; any other ordinal is
        // reported and returns.
        val shouldFetch = when (mode.ordinal) {
            0 -> false
            1 -> subject.value == null
            2, 3 -> !owner.fetchedDocumentIds.contains(documentId)
            4, 5 -> true
            else -> {
                ErrorReporter.noWhenBranchMatched()
                return
            }
        }
        if (shouldFetch) {
            val result = try {
                hlh.E0(owner.ioContext, AnnotationLoadSuspend(documentId, owner, null))
            } catch (appException: CancellationException) {
                // Cancellation is rethrown ahead of the general catch so a cancelled job never
                // becomes a logged error or a null result.
                throw appException
            } catch (e: Throwable) {
                val exception = e
                // Modes 0, 3 and 4 swallow the failure as a null result; 1, 2 and 5 classify it,
                // log it with its stack trace and rethrow it wrapped in CoroutineException.
                when (mode.ordinal) {
                    0, 3, 4 -> null
                    1, 2, 5 -> {
                        val error = if (exception is ApiRequestException) {
                            val message = exception.message
                            ErrorDetails(message = message, throwable = exception, apiError = exception.apiError)
                        } else if (exception !is SocketTimeoutException && exception !is SocketException
                                && exception !is SSLException && exception !is UnknownHostException) {
                            val message = exception.message
                            ErrorDetails(shouldLogErrorsIgnoreList = true, message = message, throwable = exception)
                        } else {
                            // Only socket timeout, socket, SSL and unknown-host errors reach this
                            // branch, and all four are IOException subclasses, so the cast holds.
                            val ioException = exception as IOException
                            val message = exception.message
                            ErrorDetails(message = message, throwable = ioException, shouldReport = false)
                        }
                        // Reading the stack trace is guarded so that the log line is still
                        // written, with an empty trace, if reading it fails.
                        val array = try {
                            exception.stackTrace ?: arrayOf()
                        } catch (_: java.lang.Exception) {
                            arrayOf()
                        }
                        val logger = owner.logger
                        val logMessage = exception.message ?: "(no message)"
                        (logger as Logger).logError(null, "AbstractOfflineCache", "$logMessage - cache failed with error = $error, stack: ${array.contentToString()}")
                        throw CoroutineException(error.message, error, exception)
                    }
                    else -> {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                }
            }
            // A null result, whether from a swallowed failure or from the load itself, skips the
            // listener step but still marks the id below.
            if (result != null) {
                // An unmatched listenerMode ordinal returns before the id is marked, so that
                // document stays eligible for modes 2 and 3.
                when (listenerMode.ordinal) {
                    0 -> {}
                    1 -> {
                        val rights: DocumentEntitlements = FlexLayoutHelper.toEntitlements(result as DocumentResponse)
                        hlh.E0(owner.ioContext, SuspendLambda2(owner, rights, null, 7))
                    }
                    else -> {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                }
            }
        }
        // Reached after a skipped, swallowed-failure or successful fetch; a rethrown error never
        // gets here.
        owner.fetchedDocumentIds.add(documentId)
    }
}
