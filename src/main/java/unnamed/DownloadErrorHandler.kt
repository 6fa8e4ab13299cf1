/*
 * Sorts a download failure into one of two outcomes: a RetryContinuation asking for another
 * attempt, or a failed result built by CacheBackend.failed. handleError first reads network status
 * and free space on the data directory. It logs both with the error, then branches on the
 * exception type and, for API and service errors, on their codes. Most transient cases go through
 * createRetryResult, which retries while retryCount is below maxRetries and fails after that.
 * Cases judged permanent, such as 403, missing host, region, rate limit, permission and
 * insufficient storage, fail at once. The storage cases also post an InsufficientStorageEvent
 * through MainThread.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.os.Environment
import android.os.StatFs
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class DownloadErrorHandler(
    private val logger: Logger,
    private val networkMonitor: NetworkMonitor
) {
    
    /**
     * Returns hasInternet from the first value that passes the filtered status flow. Any exception
     * is logged and gives null, which removes the network tag from the diagnostics and keeps the
     * validateContent branch below from matching.
     */
    private suspend fun isNetworkAvailable(tag: String?): Boolean? {
        return try {
            val statusFlow = DerivedFlow(24, networkMonitor.tracker.status, networkMonitor)
            JvmFlowViewUtils.firstOrThrow(FilteredFlow(statusFlow, 21)).hasInternet
        } catch (e: Exception) {
            logger.error(e, tag, "Unable to get network status")
            null
        }
    }
    
    suspend fun handleError(
        error: Exception,
        docId: Int,
        isRetry: Boolean,
        analyticsContentType: String,
        tag: String?,
        retryCount: Int,
        maxRetries: Int,
        validateContent: Boolean,
        parseMetadata: (suspend (Int, Throwable) -> Unit)?
    ): DownloadErrorOutcome {
        // Read before branching so the value can go into the log line and into the
        // ServiceException2 retry check.
        val hasNetwork = isNetworkAvailable(tag)
        
        // Get storage info
        val availableStorageMB = try {
            val stat = StatFs(Environment.getDataDirectory().path)
            // Integer division rounds down to whole MB. For example, 1,572,864 available bytes
            // gives 1.
            stat.availableBytes / (1024 * 1024)
        } catch (e: Exception) {
            logger.error(e, tag, "Unable to get storage info")
            null
        }
        
        // Example: docId 7, network true, 512 MB free and retry 1 give "[docId=7]
        // [network:available] [storage:512MB] [retry:1]". An unknown network or storage value
        // drops its tag.
        val diagnosticInfo = buildString {
            append("[docId=$docId]")
            hasNetwork?.let { 
                append(" [network:${if (it) "available" else "unavailable"}]")
            }
            availableStorageMB?.let { 
                append(" [storage:${it}MB]")
            }
            append(" [retry:$retryCount]")
        }
        val errorMessage = diagnosticInfo + " Download error: ${error.message}"
        // Every error is logged here with the diagnostics, whatever outcome is chosen below.
        logger.error(error, tag, errorMessage)

        return when (error) {
            is ApiException -> {
                // This is null when the API error has no errorBody. A null code skips the
                // code-specific cases and ends in the generic API failure, unless it is a
                // connection error.
                val httpStatusCode = error.apiError.errorBody?.code
                val reason = error.apiError.reason
                
                when {
                    // Checked first, so connection errors are retried even when the body also
                    // carries a status code such as 403.
                    error.apiError.isConnectionError() -> {
                        createRetryResult(
                            docId = docId,
                            userMessage = "API connection error: ${Utils.reasonName(reason)}",
                            httpStatusCode = httpStatusCode,
                            isRetry = isRetry,
                            analyticsContentType = analyticsContentType,
                            tag = tag,
                            retryCount = retryCount,
                            maxRetries = maxRetries
                        )
                    }
                    // 10008 is treated as retryable under the message "Access token expired".
                    httpStatusCode == 10008 -> createRetryResult(
                        docId = docId,
                        userMessage = "Access token expired",
                        httpStatusCode = httpStatusCode,
                        isRetry = isRetry,
                        analyticsContentType = analyticsContentType,
                        tag = tag,
                        retryCount = retryCount,
                        maxRetries = maxRetries
                    )
                    // 403 fails immediately, with no retry.
                    httpStatusCode == 403 -> CacheBackend.failed(docId, "Access forbidden [code:403]", isRetry, analyticsContentType)
                    // Server errors are retried. For example, 503 retries, while 404 falls through
                    // to the generic API failure.
                    httpStatusCode != null && httpStatusCode in 500..599 -> {
                        createRetryResult(
                            docId = docId,
                            userMessage = "Server error: ${Utils.reasonName(reason)}",
                            httpStatusCode = httpStatusCode,
                            isRetry = isRetry,
                            analyticsContentType = analyticsContentType,
                            tag = tag,
                            retryCount = retryCount,
                            maxRetries = maxRetries
                        )
                    }
                    else -> CacheBackend.failed(
                        docId,
                        "API error: ${Utils.reasonName(reason)}" + if (httpStatusCode != null) " [code:$httpStatusCode]" else "",
                        isRetry,
                        analyticsContentType
                    )
                }
            }
            is ProxyException, is ContinuationImpl2 -> {
                // The callback runs on every parse failure, before the retry decision, so it runs
                // even when max retries has already been reached.
                parseMetadata?.invoke(docId, error)
                createRetryResult(
                    docId = docId,
                    userMessage = "Failed to parse metadata",
                    httpStatusCode = null,
                    isRetry = isRetry,
                    analyticsContentType = analyticsContentType,
                    tag = tag,
                    retryCount = retryCount,
                    maxRetries = maxRetries
                )
            }
            is SocketTimeoutException -> createRetryResult(
                docId = docId,
                userMessage = "Network timeout",
                httpStatusCode = null,
                isRetry = isRetry,
                analyticsContentType = analyticsContentType,
                tag = tag,
                retryCount = retryCount,
                maxRetries = maxRetries
            )
            is UnknownHostException, is SocketException -> CacheBackend.failed(docId, "No internet connection", isRetry, analyticsContentType)
            is SSLException -> {
                // SSLException, SocketException, UnknownHostException and SocketTimeoutException
                // are all IOExceptions. Their branches must stay above the IOException branch, or
                // these errors would be handled as file system errors.
                createRetryResult(
                    docId = docId,
                    userMessage = "SSL connection failed: ${error.message}",
                    httpStatusCode = null,
                    isRetry = isRetry,
                    analyticsContentType = analyticsContentType,
                    tag = tag,
                    retryCount = retryCount,
                    maxRetries = maxRetries
                )
            }
            is IOException -> {
                // When checkStorageForDownload reports a storage problem, the event is posted and
                // the download fails without a retry. The known free space is appended, for
                // example " (12MB available)".
                if (checkStorageForDownload(error)) {
                    val eventBus = EventBus.getDefault()
                    MainThread.post(RunnableTask4(3, eventBus, InsufficientStorageEvent(docId)))
                    CacheBackend.failed(docId, "Insufficient storage space" + (if (availableStorageMB != null) " (${availableStorageMB}MB available)" else ""), isRetry, analyticsContentType)
                } else {
                    createRetryResult(
                        docId = docId,
                        userMessage = "File system error: ${error.message}",
                        httpStatusCode = null,
                        isRetry = isRetry,
                        analyticsContentType = analyticsContentType,
                        tag = tag,
                        retryCount = retryCount,
                        maxRetries = maxRetries
                    )
                }
            }
            is ServiceException2 -> {
                when {
                    // The fixed service codes are tested in order, and each fails at once without
                    // a retry. Code 10006 also posts the insufficient-storage event, like the
                    // IOException path.
                    error.code == 2 ->
                        CacheBackend.failed(docId, "Content not available in your region [code:${error.code}]", isRetry, analyticsContentType)
                    error.code == 10006 -> {
                        val eventBus = EventBus.getDefault()
                        MainThread.post(RunnableTask4(3, eventBus, InsufficientStorageEvent(docId)))
                        CacheBackend.failed(docId, "Insufficient storage space [code:${error.code}]", isRetry, analyticsContentType)
                    }
                    error.code == 9 ->
                        CacheBackend.failed(docId, "Too many requests, rate limited [code:${error.code}]", isRetry, analyticsContentType)
                    error.code == 5 ||
                    error.code == 6 ->
                        CacheBackend.failed(docId, "Permission denied [code:${error.code}]", isRetry, analyticsContentType)
                    // Codes 10005, 10003 and 10004 match here only when validateContent is set and
                    // the network is known to be up. Otherwise they fall to the else branch, which
                    // also retries through createRetryResult but logs at info and builds its
                    // failure message differently.
                    validateContent && hasNetwork == true && error.code in listOf(
                        10005,
                        10003,
                        10004
                    ) -> {
                        // Same bound as createRetryResult: with maxRetries 3, retryCount 0 to 2
                        // retries and 3 fails.
                        if (retryCount < maxRetries) {
                            logger.debug(tag, "Network available, retrying server error (attempt ${retryCount + 1}/$maxRetries)")
                            RetryContinuation()
                        } else {
                            CacheBackend.failed(docId, "${error.message} [code:${error.code}]", isRetry, analyticsContentType)
                        }
                    }
                    else -> createRetryResult(
                        docId = docId,
                        userMessage = error.message ?: "",
                        httpStatusCode = error.code,
                        isRetry = isRetry,
                        analyticsContentType = analyticsContentType,
                        tag = tag,
                        retryCount = retryCount,
                        maxRetries = maxRetries
                    )
                }
            }
            is IllegalStateException -> {
                when {
                    // The test is a substring match on the message. A null message counts as no
                    // match and goes to the retry branch.
                    error.message?.contains("Document not found") == true -> 
                        CacheBackend.failed(docId, "Document not found", isRetry, analyticsContentType)
                    else -> createRetryResult(
                        docId = docId,
                        userMessage = "Invalid state: ${error.message}",
                        httpStatusCode = null,
                        isRetry = isRetry,
                        analyticsContentType = analyticsContentType,
                        tag = tag,
                        retryCount = retryCount,
                        maxRetries = maxRetries
                    )
                }
            }
            else -> {
                // Unknown exception types get a second log line naming their class, then fail
                // without a retry. When the message is null, the class name stands in for it.
                logger.error(null, tag, "Unexpected error type: ${error::class.java.simpleName}")
                CacheBackend.failed(docId, "Unexpected error: ${error.message ?: error::class.java.simpleName}", isRetry, analyticsContentType)
            }
        }
    }
    
    /**
     * Logs each attempt at info, for example "Retry 2/3: Network timeout". It returns
     * RetryContinuation while retryCount < maxRetries; at 3/3 it logs an error and returns a
     * failure with the message plus any code suffix. A maxRetries of 0 or less always fails.
     */
    private fun createRetryResult(
        docId: Int,
        userMessage: String,
        httpStatusCode: Int?,
        isRetry: Boolean,
        analyticsContentType: String,
        tag: String?,
        retryCount: Int,
        maxRetries: Int
    ): DownloadErrorOutcome {
        // This suffix goes only into the log line. The failure message below builds the same
        // suffix again from httpStatusCode.
        val errorDetail = httpStatusCode?.let { " [code:$it]" } ?: ""
        val logMessage = "Retry $retryCount/$maxRetries: $userMessage$errorDetail"
        logger.info(tag, logMessage)
        
        return if (retryCount < maxRetries) {
            RetryContinuation()
        } else {
            logger.error(null, tag, "Max retries reached for docId=$docId")
            CacheBackend.failed(
                docId,
                userMessage + (if (httpStatusCode != null) " [code:$httpStatusCode]" else ""),
                isRetry,
                analyticsContentType
            )
        }
    }
}
