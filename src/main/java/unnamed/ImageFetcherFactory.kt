/*
 * Creates an HttpFetcher for parsed URIs with an http or https scheme and returns null for any
 * other scheme. The three provider holders are built once per factory and handed to every fetcher
 * it creates, while the context-derived value is computed on first use and reused afterwards.
 */
package unnamed

import android.content.Context

class ImageFetcherFactory(clientFactory: LazyServiceFactory): FetcherFactory {
    val clientProvider = clientFactory.createStateHolder()
    val cacheProvider = LazyServiceFactory(20).createStateHolder()
    val contextLoader = LazyCell(15, false).apply {
        initializer = ContextLoader.INSTANCE
        value = Sentinels.UNINITIALIZED
    }
    val decoderProvider = LazyServiceFactory(21).createStateHolder()

    override fun createFetcher(data: Any, options: Options2, holder: LazyHolder3): Resolver2? {
        // Throws ClassCastException if data is not a ParsedUri; the scheme check is
        // case-sensitive.
        val parseResult = data as ParsedUri
        if (parseResult.scheme == "http" || parseResult.scheme == "https") {
            val url = parseResult.url
            val thunkProvider = ThunkFunction0<Thunkable2<ImageRequest>>(1, holder).createStateHolder()
            val context = options.context
            // value depending on the context, created once under the cell's lock
            var value = contextLoader.value
            if (value === Sentinels.UNINITIALIZED) {
                synchronized(contextLoader) {
                    // Re-read under the lock so a thread that lost the race uses the stored value
                    // instead of running the initializer again.
                    value = contextLoader.value
                    if (value === Sentinels.UNINITIALIZED) {
                        @Suppress("UNCHECKED_CAST")
                        val initializer = contextLoader.initializer as (Context) -> Any?
                        value = initializer(context)
                        contextLoader.value = value
                        contextLoader.initializer = null
                    }
                }
            }
            val resolved = ContextValue(value)
            return HttpFetcher(url, options, clientProvider, thunkProvider, cacheProvider, resolved, decoderProvider)
        }
        return null
    }
}
