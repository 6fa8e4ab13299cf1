package unnamed

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The OkHttp client API requests go through: the app's configured [baseClient] (timeouts, cache,
 * tracing) with [headers] added in front, so every request carries the client's identity headers.
 * [kind] is kept from the callers' constructor shape; 0 is the only kind in use.
 */
class ApiHttpClient(
    private val kind: Int,
    baseClient: OkHttpClient,
    headers: Interceptor,
) {
    @JvmField
    val client: OkHttpClient = baseClient.newBuilder().addInterceptor(headers).build()

    companion object {
        /** The kind SolvirelApp builds its client with. */
        const val defaults: Int = 0
    }
}
