/*
 * Times an optional DRM info load in wall-clock milliseconds, returning the elapsed time with the
 * result, or with null when fetching is off.
 */
package unnamed

private class TimedFetchCoroutine(
    private val shouldFetch: Boolean,
    private val pageRepository: AudioPlayerImpl,
    private val configStore: ConfigStore,
) {
    suspend fun invoke(): Pair<Long, String?> {
        val startTime = System.currentTimeMillis()
        val drmInfo = if (shouldFetch) {
            // The cast fails unless configStore is a DownloadRequest2.
            pageRepository.loadDrmInfoWithRetry((configStore as DownloadRequest2).id)
        } else {
            null
        }
        val duration = System.currentTimeMillis() - startTime
        return Pair(duration, drmInfo)
    }
}
