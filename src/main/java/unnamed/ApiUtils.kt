package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.app.reader0.BuildConfig
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * Where API requests go and how they identify the client: scheme, host and base path of the
 * server, the client version, the machine id and the optional basic-auth override of test hosts.
 * Also binds requests to an HTTP method as an [ApiCall].
 */
object ApiUtils {
    @JvmField
    @Volatile
    var scheme: String = "https"

    /** Host (with optional port) of the API server; the "host_override" setting replaces it. */
    @JvmField
    @Volatile
    var host: String = BuildConfig.DEFAULT_API_URL

    @JvmField
    @Volatile
    var basePath: String = "/api/v2/"

    /** The API client version sent with each request ("client_version" setting, 92 by default). */
    @JvmField
    @Volatile
    var retryCount: Int = 92

    /** The machine id sent with each request as machine_uuid. */
    @JvmField
    @Volatile
    var clientSecret: String? = null

    @JvmField
    @Volatile
    var authUsername: String? = null

    @JvmField
    @Volatile
    var authPassword: String? = null

    /** Internal (non-store) build: mock responses and verbose request logging are allowed. */
    @JvmField
    @Volatile
    var isDebugMode: Boolean = false

    @JvmField
    @Volatile
    var verboseLogging: Boolean = false

    /** User-Agent header of every request; set once at startup. */
    @JvmField
    @Volatile
    var userAgent: String? = null

    /** Id of this app session, sent with analytics-bearing requests. */
    @JvmField
    @Volatile
    var sessionId: String? = null

    /** Language the API answers in; carries only the language, not the country. */
    @JvmField
    @Volatile
    var locale: Locale = Locale.getDefault()

    /** The OkHttp client API requests go through; set once at startup. */
    @JvmField
    @Volatile
    var httpClient: ApiHttpClient? = null

    /** The registry API requests are tracked in; set once at startup. */
    @JvmField
    @Volatile
    var requestRegistry: RequestRegistry? = null

    /** The request signer (a [TemplateHolder] while it is still being built); set once at startup. */
    @JvmField
    @Volatile
    var backend: TemplateProcessor? = null

    /** What the API requests are made for (environment, token, device, app and account stores); set once at startup. */
    @JvmField
    @Volatile
    var requestContext: ApiContext? = null

    /** Stored ETags of API responses; set once at startup. */
    @JvmField
    @Volatile
    var etagStore: EtagStore? = null

    /** Stored purchase transactions; SolvirelApp sets it. */
    @Volatile
    lateinit var transactionDao: TransactionStore

    /** Their repository; SolvirelApp sets it. */
    @Volatile
    lateinit var transactionRepository: TransactionRepository

    /** Sends the queued ones; SolvirelApp sets it (onTerminate cancels its subscription). */
    @Volatile
    lateinit var transactionQueue: TransactionQueueProcessor

    /** The fragment frames on screen, each showing the API-offline overlay while [connectionLost] holds. */
    @JvmField
    val activeRequests: MutableSet<android.view.View> =
        java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(java.util.WeakHashMap()))

    /** Whether the API is unreachable; a frame attached while it holds shows its overlay. */
    @JvmField
    val connectionLost = java.util.concurrent.atomic.AtomicBoolean(false)

    /** Released once the native request signer has loaded. */
    @JvmField
    val initLatch = CountDownLatch(1)

    /**
     * Invalidates the cached API answers: the stored ETags are dropped, so the next requests
     * fetch whole answers instead of revalidating cached ones.
     */
    @JvmStatic
    fun invalidateCache() {
        etagStore?.preferences?.edit()?.clear()?.apply()
    }

    /**
     * Cancels the requests still queued or running that were tagged with [owner], such as an
     * activity, fragment or store that is going away.
     */
    @JvmStatic
    fun cancelRequests(owner: Any) {
        ApiClient.cancelTagged(owner)
        ApiRequest.cancelTagged(owner)
    }

    /** A GET of [request] whose answer goes to a callback (see [ApiRequest]). */
    @JvmStatic
    fun newRequest(request: ApiRequests.Request<*>): ApiRequest = ApiRequest(request)

    /**
     * Points the client at another server. A null argument keeps the current value.
     */
    @JvmStatic
    fun configure(scheme: String?, host: String?, basePath: String?) {
        if (scheme != null) this.scheme = scheme
        if (host != null) this.host = host
        if (basePath != null) this.basePath = basePath
    }

    @JvmStatic
    fun get(request: ApiRequests.Request<*>): ApiCall = ApiCall(request, HttpMethod.GET)

    @JvmStatic
    fun post(request: ApiRequests.Request<*>): ApiCall = ApiCall(request, HttpMethod.POST)

    @JvmStatic
    fun delete(request: ApiRequests.Request<*>): ApiCall = ApiCall(request, HttpMethod.DELETE)
}
