/*
 * OkHttp interceptor that handles DPoP nonce challenges from the server. Any DPoP-Nonce header on
 * a response updates the shared TokenRequestChecker.nonce. A "use_dpop_nonce" error ends with a
 * fresh proof built from that nonce and one retry. The error can come as a 400 with a JSON error
 * body or as a 401 with a WWW-Authenticate parameter. An internal retry-count header on the
 * request keeps it to a single retry.
 */
package unnamed

import com.auth0.android.request.ErrorBody
import com.fullstory.FS
import okhttp3.Interceptor
import okhttp3.Response

class DPoPNonceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // A missing or non-numeric header counts as 0, meaning this is the first attempt.
        val dpopRetryCount = originalRequest.header(DPOP_RETRY_COUNT_HEADER)?.toIntOrNull() ?: 0

        val response = chain.proceed(originalRequest)

        val newNonce = response.header(DPOP_NONCE_HEADER)
        // The nonce is saved before the error check so that the proof built below already uses the
        // value the server just sent.
        newNonce?.let {
            TokenRequestChecker.nonce.set(it)
        }

        if ((response.code == 400 && parseErrorFromBadRequest(response) == DPOP_USE_NONCE_ERROR) || (response.code == 401 && response.isDPopUseNonceError())) {
            if (dpopRetryCount < 1) {
                val authHeader = originalRequest.headers[DPOP_HEADER_AUTH]
                // Removes the "DPoP " scheme prefix; if the prefix is absent, substringAfter
                // returns the whole header value.
                val accessToken = authHeader?.substringAfter(DPOP_AUTHENTICATION_SCHEME, authHeader)?.trim()

                val newDpopJwt = DefaultRequestChecker.createProof(
                    originalRequest.url.toString(), originalRequest.method, accessToken, TokenRequestChecker.nonce.get()
                )

                // If no proof can be built, the original error response is returned unchanged.
                if (newDpopJwt != null) {
                    // The first response is released before a second call is made on the same
                    // chain.
                    response.close()

                    val retriedRequest =
                        originalRequest.newBuilder().header(DPOP_HEADER_NAME, newDpopJwt)
                            .header(DPOP_RETRY_COUNT_HEADER, (dpopRetryCount + 1).toString())
                            .build()

                    return chain.proceed(retriedRequest)
                }
            }
        }

        return response
    }

    private fun parseErrorFromBadRequest(response: Response): String? {
        val errorBody = try {
            // peekBody reads a copy of the whole body, so the response returned to the caller can
            // still be read.
            val bodyString = response.peekBody(Long.MAX_VALUE).string()
            JsonDecoder().decode(ErrorBody::class.java, bodyString) as ErrorBody
        } catch (e: Exception) {
            FS.log_e("ErrorBody", "Error parsing the error body " + ErrorFormatter.format(e))
            // A body that cannot be parsed becomes an empty ErrorBody, which never matches the
            // nonce error and so never causes a retry.
            ErrorBody("", "")
        }
        return errorBody.a()
    }

    // reads the WWW-Authenticate parameters and checks for the nonce error
    private fun Response.isDPopUseNonceError(): Boolean {
        val authenticateHeader = headers["WWW-Authenticate"] ?: return false
        // Example: `DPoP error="use_dpop_nonce", error_description="x"` becomes the key "DPoP
        // error" with the value use_dpop_nonce once the quotes are removed.
        val parameters = authenticateHeader.split(", ")
            .map { it.split("=", limit = 2) }
            .associate { parts ->
                parts[0].trim() to (parts.getOrNull(1)?.trim()?.removeSurrounding("\"") ?: "")
            }
        return parameters["DPoP error"] == DPOP_USE_NONCE_ERROR
    }
    
    companion object {
        private const val DPOP_HEADER_NAME = "DPoP"
        private const val DPOP_RETRY_COUNT_HEADER = "X-Internal-Retry-Count"
        private const val DPOP_NONCE_HEADER = "DPoP-Nonce"
        private const val DPOP_USE_NONCE_ERROR = "use_dpop_nonce"
        private const val DPOP_HEADER_AUTH = "Authorization"
        private const val DPOP_AUTHENTICATION_SCHEME = "DPoP "
    }
}
