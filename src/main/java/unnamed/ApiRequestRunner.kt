package unnamed

import com.solvirel.api.ApiCallback
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.FailureInfo

/**
 * Sends an API request in the background (ApiClient.get(request).enqueue) and runs a block on the
 * main thread once it is answered, whether it succeeded or failed (LibraryTabFragment.fetchContent
 * refreshes the library after its request).
 */
class ApiRequestRunner private constructor(private val call: ApiClient.Call<Any?>) {

    fun enqueue(onDone: () -> Unit) {
        call.enqueue(object : ApiCallback<Any?>() {
            override fun onSuccess(response: Any?) = onDone()
            override fun onFailure(failureInfo: FailureInfo) = onDone()
        })
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun of(request: ApiRequests.Request<*>): ApiRequestRunner =
            ApiRequestRunner(ApiClient.get(request as ApiRequests.Request<Any?>))
    }
}
