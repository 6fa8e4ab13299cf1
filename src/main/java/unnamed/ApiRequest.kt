package unnamed

import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.FailureInfo
import com.solvirel.api.ApiRequests
import java.util.Collections
import java.util.WeakHashMap

/**
 * A GET of one API request whose answer goes to a callback (ApiUtils.newRequest): with [isAsync]
 * (the default) it is sent in the background and answered on the main thread, otherwise it is sent
 * and answered on the calling thread. The callback receives the parsed answer, or null when the
 * request failed. A request with a [tag] is cancelled by ApiUtils.cancelRequests(tag); a cancelled
 * request answers nothing.
 */
class ApiRequest(private val request: ApiRequests.Request<*>) {
    @JvmField
    var tag: Any? = null

    @JvmField
    var isAsync: Boolean = true

    /** Set by [cancel], or directly (DispatchRunnable6 kind 18 stops DrmSyncWorker's request): a stopped request answers nothing. */
    @JvmField
    @Volatile
    var stopped = false

    /** The last error of this request, carried over to the retry when it is queued as a transaction (DispatchRunnable6 kind 3). */
    @JvmField
    var lastError: String? = null

    private var call: ApiClient.Call<*>? = null

    fun <T> execute(callback: (T?) -> Unit) {
        val call = ApiClient.get(request)
        this.call = call
        if (tag != null) {
            synchronized(live) { live.add(this) }
        }
        if (isAsync) {
            @Suppress("UNCHECKED_CAST")
            (call as ApiClient.Call<Any?>).enqueue(object : ApiCallback<Any?>() {
                override fun onSuccess(response: Any?) = deliver(callback, response)

                override fun onFailure(failureInfo: FailureInfo) = deliver(callback, null)
            })
        } else {
            val result = call.execute()
            deliver(callback, if (result.isSuccess) result.data else null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> deliver(callback: (T?) -> Unit, response: Any?) {
        synchronized(live) { live.remove(this) }
        if (!stopped) callback(response as T?)
    }

    fun cancel() {
        stopped = true
        call?.cancel()
        synchronized(live) { live.remove(this) }
    }

    companion object {
        /** Requests with a tag that have not answered yet. */
        private val live: MutableSet<ApiRequest> = Collections.newSetFromMap(WeakHashMap())

        /** Cancels every unanswered request tagged [tag]. */
        @JvmStatic
        fun cancelTagged(tag: Any) {
            val tagged = synchronized(live) { live.filter { it.tag === tag } }
            tagged.forEach { it.cancel() }
        }
    }
}
