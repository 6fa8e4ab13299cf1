/*
 * Creates HTTP fetchers for web URIs and declines every other URI scheme.
 */
package unnamed

import android.net.Uri

class HttpUriFetcherFactory(
    private val diskLoader: Lazy<*>,
    private val connLoader: Lazy<*>,
    private val shouldWriteCache: Boolean
): FetcherFactory {

    override fun load(model: Any, requestContext: RequestContext): Fetcher? {
        // Any model that is not a Uri makes this cast throw.
        model as Uri
        // A null scheme or any scheme other than lowercase http or https yields null.
        return if (model.scheme != "http" && model.scheme != "https") {
            null
        } else {
            HttpUriFetcher(
                    url = model.toString(),
                    requestContext = requestContext,
                    diskLoader = diskLoader,
                    connLoader = connLoader,
                    shouldWriteCache = shouldWriteCache)
        }
    }
}
