/*
 * Decides, for one document request, whether a DRM license can be served from cached data or must
 * be refreshed, and records each outcome in the manager's result cache. fetch first returns early
 * for documents without DRM, drops cached data the manager reports invalid, and reuses a license
 * that is more than three days from expiry. Otherwise it gets a fresh token, rebuilds the request
 * from it, runs the download under the manager's coroutine context and reads the stored license
 * back. When the token call or the download fails with a network error and fallback is allowed, a
 * cached license that has not yet expired is returned. Other failures cache an error result and
 * then either rethrow or return null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

internal class LicenseFetchJob(
    private val request: DrmDocRequest,
    private val manager: WidevineDrmLicenseManager,
    private val cachedData: DrmLicenseData?,
    private val allowNetworkFallback: Boolean
) {

    /**
     * Returns null only when the token call fails with a network error, fallback is allowed and
     * the cached license has already expired. Every other failure caches an error result and
     * rethrows.
     */
    suspend fun fetch(): DrmResult? {
        val docId = request.docId
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "Processing DRM for docId: $docId, hasDrm: ${request.hasDrm()}")
        // Documents without DRM still get a default DrmResult cached under their docId before it
        // is returned.
        if (!request.hasDrm()) {
            Logger.logInfoWithTag("WidevineDrmLicenseManager", "Skipping DRM processing - no DRM")
            val result = DrmResult()
            manager.cacheResult(docId, result)
            return result
        }
        // This is a local copy, so invalid data can be dropped without touching the constructor
        // field. From here on, null means there is no usable cache, and the fallback branches
        // depend on that.
        var effectiveCachedData = cachedData
        if (effectiveCachedData != null && !manager.isLicenseValid(effectiveCachedData)) {
            Logger.logWarningWithTag("WidevineDrmLicenseManager", "Saved DRM data is corrupted or invalid - clearing before refresh")
            manager.clearDrmData(docId)
            effectiveCachedData = null
        }
        if (effectiveCachedData != null) {
            val currentTime = Calendar.getInstance().timeInMillis
            // The license is refreshed once it is within three days of expiring
            val refreshThreshold = effectiveCachedData.expirationTimeMs - 259200000L
            // Example: a license expiring in 100 hours gives a threshold 28 hours ahead, so it is
            // reused. One expiring in 50 hours gives a threshold 22 hours in the past, so it is
            // refreshed.
            if (currentTime < refreshThreshold) {
                // Integer division truncates, so 90.5 hours is logged as 90.
                val hoursUntilExpiry = (effectiveCachedData.expirationTimeMs - currentTime) / 1000 / 60 / 60
                Logger.logInfoWithTag("WidevineDrmLicenseManager", "DRM license still valid for docId: $docId, expires in:$hoursUntilExpiry hours")
                val result = manager.buildResult(
                    request, effectiveCachedData, CacheLookupResult.CACHE_HIT
                )
                manager.cacheResult(docId, result)
                return result
            }
        }
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "DRM license needs refresh for docId: $docId, fetching fresh JWT token")
        // Any exception from the token service, not only a network error, goes to onTokenFailure,
        // and its return value becomes fetch's result.
        val tokenInfo = try {
            manager.tokenService.invoke(docId)
        } catch (e: Exception) {
            return onTokenFailure(e, effectiveCachedData)
        }
        val merchantMetadata = tokenInfo.merchantMetadata
        // Merchant metadata, when present, replaces the request's own headers with its single
        // "x-dt-custom-data" entry. Otherwise the original headers are kept.
        val customHeaders = if (merchantMetadata != null) {
            mapOf("x-dt-custom-data" to merchantMetadata)
        } else {
            null
        } ?: request.headers
        // tokenExpireTimeMs is reset to 0. The license server URL keeps the request's value when
        // the token supplies none.
        val refreshedRequest = request.copy(
            playlistUrl = tokenInfo.playbackUrl, token = tokenInfo.token, tokenExpireTimeMs = 0L,
            licenseServerUrl = tokenInfo.licenseServerUrl ?: request.licenseServerUrl, headers = customHeaders
        )
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "Downloading/refreshing DRM license with fresh JWT token for docId: $docId")
        try {
            // The download runs in the manager's coroutine context. The license is then read back
            // from drmDataStore rather than taken from this call's return value.
            CoroutineLauncher.withContext(manager.coroutineContext, MultiTaskContinuation(refreshedRequest, manager, null, 5) as suspend CoroutineScope.() -> Any?)
            val drmData = manager.drmDataStore.getLicense(docId)
            val result = manager.buildResult(
                refreshedRequest, drmData, CacheLookupResult.CACHE_MISS
            )
            manager.cacheResult(docId, result)
            return result
        } catch (e: Exception) {
            Logger.logErrorReport(e, "WidevineDrmLicenseManager", "Error downloading DRM license for docId: $docId")
            // Fallback applies even inside the three-day refresh window, as long as the cached
            // license has not actually expired.
            if (allowNetworkFallback && manager.isNetworkError(e)) {
                val currentTime = Calendar.getInstance().timeInMillis
                if (effectiveCachedData != null && currentTime < effectiveCachedData.expirationTimeMs) {
                    Logger.logWarningWithTag("WidevineDrmLicenseManager", "Network error during DRM refresh, but cached license still valid for downloaded content (docId: $docId). Using cached license.")
                    val result = manager.buildResult(
                        request, effectiveCachedData, CacheLookupResult.CACHE_HIT,
                        FallbackStatus.NETWORK_FALLBACK_USED, "license_download_network_error", errorMessage = e.message
                    )
                    manager.cacheResult(docId, result)
                    return result
                }
            }
            // For any other download failure, the error result is cached, the docId is removed
            // from pendingRequests and its DRM data is cleared before the exception propagates.
            val errorResult = manager.buildResult(
                request, effectiveCachedData, CacheLookupResult.ERROR,
                FallbackStatus.ERROR, "license_download_failed", errorMessage = e.message
            )
            manager.cacheResult(docId, errorResult)
            manager.pendingRequests.remove(docId)
            manager.clearDrmData(docId)
            throw e
        }
    }

    /**
     * Handles a failed token fetch. With fallback allowed and a network error, an unexpired cached
     * license is returned as a fallback cache hit. An expired one caches an error, reports an
     * illegal state and returns null. With no cached data, or for non-network errors, it caches an
     * error result and rethrows.
     */
    private suspend fun onTokenFailure(
        e: Exception,
        effectiveCachedData: DrmLicenseData?
    ): DrmResult? {
        val docId = request.docId
        Logger.logErrorReport(e, "WidevineDrmLicenseManager", "Failed to fetch fresh JWT token for DRM refresh (docId: $docId)")
        if (allowNetworkFallback && manager.isNetworkError(e)) {
            if (effectiveCachedData != null) {
                val currentTime = Calendar.getInstance().timeInMillis
                if (currentTime < effectiveCachedData.expirationTimeMs) {
                    val hoursUntilExpiry = (effectiveCachedData.expirationTimeMs - currentTime) / 1000 / 60 / 60
                    Logger.logWarningWithTag("WidevineDrmLicenseManager", "Network unavailable for token refresh, using cached DRM license for downloaded content (docId: $docId, expires in: $hoursUntilExpiry hours)")
                    val result = manager.buildResult(
                        request, effectiveCachedData, CacheLookupResult.CACHE_HIT,
                        FallbackStatus.NETWORK_FALLBACK_USED, "token_refresh_network_error", true, e.message
                    )
                    manager.cacheResult(docId, result)
                    return result
                }
                Logger.logError("WidevineDrmLicenseManager", "Cached DRM license expired and network unavailable for refresh (docId: $docId)")
                val errorResult = manager.buildResult(
                    request, effectiveCachedData, CacheLookupResult.ERROR,
                    FallbackStatus.ERROR, "license_expired_token_refresh_failed", true, e.message
                )
                manager.cacheResult(docId, errorResult)
                ErrorReporter.reportIllegalState("Cached DRM license expired and network unavailable for refresh")
                return null
            }
        }
        val errorResult = manager.buildResult(
            request, effectiveCachedData, CacheLookupResult.ERROR,
            FallbackStatus.ERROR, "token_refresh_failed", true, e.message
        )
        manager.cacheResult(docId, errorResult)
        throw e
    }
}
