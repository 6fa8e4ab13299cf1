package unnamed

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the client's identity on every API request: the [defaults] and the User-Agent. A header the
 * request already carries is kept. [machineId], [deviceType] ("phone" or "tablet") and [kind] are
 * kept from the caller's constructor shape: no file names a header for them (the machine id goes
 * out as ApiClient's machine_uuid query parameter); 17 is the only kind in use.
 */
class HeadersInterceptor(
    private val userAgent: String?,
    private val machineId: String?,
    private val deviceType: String,
    private val kind: Int,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        for ((name, value) in defaults) {
            if (request.header(name) == null) builder.header(name, value)
        }
        if (userAgent != null && request.header("User-Agent") == null) builder.header("User-Agent", userAgent)
        return chain.proceed(builder.build())
    }

    companion object {
        /** Headers every API request carries unless it sets its own. */
        @JvmField
        val defaults: Headers = Headers.headersOf("Accept", "application/json")
    }
}
