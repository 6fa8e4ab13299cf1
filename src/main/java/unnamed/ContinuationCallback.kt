package unnamed

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Resumes the suspended caller with the response of an enqueued OkHttp call, or with its failure.
 * A failure after the caller was cancelled is dropped: the call was cancelled on its behalf.
 */
internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>,
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }
}
