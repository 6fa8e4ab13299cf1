package unnamed

import com.solvirel.api.FailureInfo
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The server modules of one home tab. [mode] is the tab's content type name ("mixed" for the
 * overview), [keyName] the request parameter that carries it ("content_type" unless the type
 * names another). The response comes from home/v2 (DocumentRequestBuilder.withDistributionChannel);
 * every change is passed to the subscribers, the tab's HomeScreenController.
 * HomeContentTypeStore creates one per tab (as HomeScreenSource) and HomeFragment reads it as the
 * controller's discoverSource.
 */
class DiscoverDataHolder(
    @JvmField val mode: String,
    @JvmField val keyName: String,
    @JvmField val cache: ApiResponseCache,
    @JvmField val dataClient: Any?,
) {
    /** Matched by reference, like the controller's own listeners. */
    @JvmField
    val subscribers: MutableSet<HomeContentSource> = Collections.newSetFromMap(IdentityHashMap())

    @JvmField
    var response: DiscoverResponse? = null

    /** The failure of the last request, or null after a success or a retry. */
    @JvmField
    var error: FailureInfo? = null

    /** Set once the first load has been started, so a new view only updates. */
    @JvmField
    var loaded: Boolean = false

    @JvmField
    @Volatile
    var isLoading: Boolean = false

    /**
     * Requests the tab's modules off the main thread and hands the outcome to [update] on the main
     * thread.
     */
    fun load() {
        loaded = true
        isLoading = true
        BackgroundExecutor.execute {
            val request = DocumentRequestBuilder.withDistributionChannel(keyName, mode)
            val call = ApiUtils.get(request).execute()
            MainThreadPoster.post {
                isLoading = false
                if (call.success) {
                    update(call.result as DiscoverResponse?, null)
                } else {
                    Logger.logWarning("DiscoverDataHolder", "home modules for $mode failed: ${call.failure}")
                    update(response, call.failure)
                }
            }
        }
    }

    /** Fetches the modules again in the background unless a request is already running. */
    fun update() {
        if (!isLoading) {
            load()
        }
    }

    /** Stores the outcome and tells every subscriber to rebuild its rows. */
    fun update(response: DiscoverResponse?, error: FailureInfo?) {
        this.response = response
        this.error = error
        for (subscriber in ArrayList(subscribers)) {
            subscriber.refresh(false)
        }
    }

    /** Drops what is held and loads it again (account or title changes). */
    fun reload() {
        clear()
        load()
    }

    /** The delayed refresh after the screen was hidden. */
    fun refresh() {
        update()
    }

    /** Forgets the response, so the next view loads it afresh. */
    fun clear() {
        response = null
        error = null
        loaded = false
    }
}
