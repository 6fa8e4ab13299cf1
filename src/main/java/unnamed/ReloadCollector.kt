/*
 * Reads the provider's config flow: firstConfig suspends until one Response arrives, while
 * collectCachedConfig passes each emission to a CachedConfigCollector until the flow ends.
 */
package unnamed

import kotlinx.coroutines.flow.first

class ReloadCollector(private val src : SessionConfigProvider) {
    suspend fun firstConfig() : Response {
        return src.configFetcher.data.first()
    }

    suspend fun  collectCachedConfig() {
        return src.configFetcher.data.collect(CachedConfigCollector(src.cachedConfig))
    }
}
