package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

@JvmInline
internal value class CallFactoryNetworkClient(
    private val callFactory: OkHttpClient,
) : NetworkClient {

    /**
     * block runs while the response is still open; it must finish reading the body before
     * returning, because the response is closed right after.
     */
    suspend fun <R> execute(
        request: NetworkRequest,
        block: suspend (response: NetworkResponse) -> R,
    ): R {
        val okHttpRequest = ResponseMapper.buildRequest(request)
        val okHttpCall = callFactory.newCall(okHttpRequest)

        // Suspends until the enqueued call completes; cancelling the coroutine cancels the call.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation {
                okHttpCall.cancel()
            }
            // FirebasePerfOkHttpClient enqueues the call so Firebase Performance can trace it;
            // ContinuationCallback resumes the suspended coroutine with the result.
            FirebasePerfOkHttpClient.enqueue(
                okHttpCall,
                ContinuationCallback(continuation),
            )
        }

        // The response is closed via use() once block has run
        return response.use {
            block(ResponseMapper.fromResponse(response))
        }
    }
}
