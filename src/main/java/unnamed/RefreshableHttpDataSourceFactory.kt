package unnamed

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import java.io.IOException

/**
 * The network reads of a streamed audiobook (EverandMediaSourceFactory, for a DrmDocRequest): each data
 * source is a [RefreshableHttpDataSource] over a new source of [upstreamFactory], which on a 400, 401
 * or 403 asks [refreshToken] for a new stream token and retries with it, or with [tokenProvider]'s
 * token when the refresh fails. [lastRefreshMillis] spaces the refreshes of all its sources.
 */
class RefreshableHttpDataSourceFactory(
    private val upstreamFactory: HttpDataSource.Factory,
    @JvmField val tokenProvider: () -> String,
    private val refreshToken: suspend () -> String,
) : DataSource.Factory {

    /** When the last refresh started (epoch milliseconds); 0 before the first. */
    @Volatile
    @JvmField
    var lastRefreshMillis = 0L

    /** A new stream token. */
    suspend fun refresh(): String = refreshToken()

    override fun createDataSource(): DataSource = RefreshableHttpDataSource(upstreamFactory.createDataSource(), this)
}

/**
 * The stream token refresh of [request]'s audiobook: a new token from the factory's token coordinator,
 * kept as the factory's current token ([EverandMediaSourceFactory.lastKey]).
 */
class StreamTokenRefresh(
    private val request: DrmDocRequest,
    private val factory: EverandMediaSourceFactory,
) : suspend () -> String {
    override suspend fun invoke(): String {
        val info = factory.storageHelper.refreshToken(request.docId)
            ?: throw IOException("No audiobook token for docId: ${request.docId}")
        factory.lastKey = info.token
        return info.token
    }
}
