package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.FailureInfo

/**
 * One API request bound to an HTTP method. [execute] sends it with the current [params] and
 * records the outcome: [success], the parsed [result] or the [failure].
 */
class ApiCall(
    @JvmField val request: ApiRequests.Request<*>,
    @JvmField val method: HttpMethod,
) {
    @JvmField
    var params: HashMap<String, Any?> = request.params

    @JvmField
    @Volatile
    var success: Boolean = false

    @JvmField
    @Volatile
    var result: Any? = null

    @JvmField
    @Volatile
    var failure: FailureInfo? = null

    @Volatile
    var isExecuted: Boolean = false
        private set

    /** Sends the request, blocking until it is answered or fails, and returns this call. */
    fun execute(): ApiCall {
        val outcome = ApiClient.perform(method, request.path, params, request.responseType)
        failure = outcome.failure
        result = if (outcome.isSuccess) outcome.data else null
        success = outcome.isSuccess
        isExecuted = true
        return this
    }

    fun toCall(): ApiCall = execute()

    /**
     * Sends the request off the main thread; [callback] gets the parsed result, or the failure, on
     * the main thread.
     */
    fun enqueue(callback: ResultCallback) = BackgroundRunner.execute({ execute() }) {
        if (success) callback.onSuccess(result) else callback.onFailure(failure ?: FailureInfo(0, null, null))
    }

    /** The callback form of [execute]: sent off the main thread as [enqueue] sends it. */
    fun execute(callback: ResultCallback) = enqueue(callback)
}
