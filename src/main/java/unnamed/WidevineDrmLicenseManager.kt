/*
 * Decides, for each playback request, whether the Widevine license comes from stored license data
 * or from a network fetch, and records the outcome per docId. The downloaded, offline and
 * streaming methods each validate what they need with hasLicenseData or isLicenseValid, build a
 * DrmResult through createLicenseResult or buildResult, and store it with cacheResult. Downloaded
 * content falls back to a LicenseFetchJob on the injected coroutine context when the stored
 * license is invalid, expired or within three days of expiring, and it throws when there is no
 * connection. Streaming always runs a LicenseFetchJob. getSecurityLevel keeps its answer in a
 * field so that later results skip MediaDrm.
 */
package unnamed

import android.app.Application
import android.media.MediaDrm
import androidx.media3.common.C
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Manages Widevine DRM licenses for playback.
 *
 * - Validates cached license data (URL, license bytes, headers, expiration)
 * - Falls back to a network refresh when the cached license is unusable and a connection is available
 * - Fails for offline playback without a usable cached license
 * - Keeps the latest result per document
 */
class WidevineDrmLicenseManager(
    internal val application: Application,
    internal val coroutineContext: CoroutineContext,
    internal val drmDataStore: HashedKeyProvider,
    internal val drmSettings: HttpRequestFactory,
    internal val tokenService: SuspendingInvoker
) {
    /**
     * Set by getSecurityLevel. Once it holds a value, that method returns it without opening
     * MediaDrm again.
     */
    private var securityLevel: String? = null
    internal val pendingRequests = ConcurrentHashMap<Int, Any>()
    /**
     * Holds the latest DrmResult per docId, written here through cacheResult; a new result for the
     * same docId replaces the old one.
     */
    internal val licenseCache = ConcurrentHashMap<Int, DrmResult>()

    /**
     * The DRM format read from each document's manifest (MultiTaskContinuation case 5), by docId;
     * only formats that passed validation are stored, so a later download skips the manifest.
     */
    internal val formatCache = ConcurrentHashMap<Int, androidx.media3.common.Format>()

    /**
     * Clears the stored DRM data for a document; failures are logged and ignored.
     */
    internal suspend fun clearDrmData(docId: Int) {
        // Every Exception from the store is caught and logged, so a failed clear never stops the
        // caller.
        try {
            Logger.logWarningWithTag("WidevineDrmLicenseManager", "Clearing DRM data for docId: $docId")
            drmDataStore.runOnce(docId)
        } catch (e: Exception) {
            Logger.logErrorReport(e, "WidevineDrmLicenseManager", "Error clearing DRM data for docId: $docId - continuing with operation")
        }
    }

    /**
     * Checks if DRM data has the minimum required components for license acquisition
     */
    private fun hasLicenseData(licenseData: DrmLicenseData?): Boolean {
        // The minimum check used by isLicenseValid, buildResult and processOfflineDrm requires
        // non-null data, a URL that is not blank and at least one license byte. Headers and
        // expiration are not examined.
        return licenseData != null &&
                licenseData.url.isNotBlank() &&
                licenseData.licenseBytes.isNotEmpty()
    }

    /**
     * Checks if DRM data has the required components and Widevine headers
     */
    internal fun isLicenseValid(licenseData: DrmLicenseData?): Boolean {
        // Null data fails here, so the !! below cannot throw.
        if (!hasLicenseData(licenseData)) return false

        try {
            // Validate that we have the required headers for Widevine
            val headers = licenseData!!.headers
            // Empty headers fail validation even when the URL and bytes are present. Expiration is
            // left to the callers.
            if (headers.isEmpty()) {
                Logger.logError("WidevineDrmLicenseManager", "Missing Widevine headers")
                return false
            }


            Logger.logInfoWithTag("WidevineDrmLicenseManager", "License validation passed - URL present, license size: ${licenseData.licenseBytes.size} bytes, headers count: ${headers.size}")
            return true
        } catch (e: Exception) {
            Logger.logErrorReport(e, "WidevineDrmLicenseManager", "Error validating DRM data")
            return false
        }
    }

    /**
     * Creates a license result that was not produced by a network refresh
     */
    internal fun createLicenseResult(
        request: DrmDocRequest?,
        licenseData: DrmLicenseData?,
        status: CacheLookupResult,
        reason: FallbackStatus?,
        errorCode: String? = null,
        errorMessage: String? = null
    ): DrmResult {
        // Passing fromNetwork = false is the only difference from calling buildResult with the
        // same arguments.
        return buildResult(request, licenseData, status, reason, errorCode, false, errorMessage)
    }

    /**
     * Builds a result with the license and request details used for debugging
     */
    fun buildResult(
        request: DrmDocRequest?,
        licenseData: DrmLicenseData?,
        status: CacheLookupResult,
        reason: FallbackStatus? = null,
        errorCode: String? = null,
        fromNetwork: Boolean = true,
        errorMessage: String? = null
    ): DrmResult {
        // A single timestamp feeds every expiry field, so the three fields agree with each other.
        val timeInMillis = Calendar.getInstance().timeInMillis
        // The expired, expiring-soon and hours-left values are null, not false, when there is no
        // license data.
        val isExpired = if (licenseData != null) timeInMillis >= licenseData.expirationTimeMs else null
        // 259200000 ms is 3 × 24 × 3,600,000. With expiration E, a time from E minus three days up
        // to just before E counts as expiring soon, while E itself counts only as expired.
        val isExpiringSoon = if (licenseData != null) {
            val expiration = licenseData.expirationTimeMs
            // Within three days of expiration
            timeInMillis >= expiration - 259200000L && timeInMillis < expiration
        } else {
            null
        }
        val hoursUntilExpiration = if (licenseData != null) {
            val expiration = licenseData.expirationTimeMs
            // Hours are whole and truncated, so 5,400,000 ms left gives 1. An expired license
            // gives null rather than 0 or a negative number.
            if (timeInMillis < expiration) (expiration - timeInMillis) / 1000L / 60L / 60L else null
        } else {
            null
        }
        val level = getSecurityLevel()
        // This uses the same minimum check as hasLicenseData, so headers on the license data do
        // not affect the flag.
        val isLicenseDataValid = if (licenseData != null) hasLicenseData(licenseData) else null
        // These two flags describe the request, not the license data, and they are null when
        // request is null.
        val isHeadersValid = request?.headers?.isNotEmpty()
        val isUrlValid = request?.licenseServerUrl?.isNotBlank()
        // The message passes through StringTrimmer.truncate with a limit of 200 before it is
        // stored.
        val truncatedMessage = if (errorMessage != null) StringTrimmer.truncate(200, errorMessage) else null
        return DrmResult(
            status,
            reason,
            level,
            isExpired,
            isExpiringSoon,
            hoursUntilExpiration,
            isLicenseDataValid,
            isHeadersValid,
            isUrlValid,
            fromNetwork,
            errorCode,
            truncatedMessage
        )
    }

    /**
     * Stores the latest result for a document
     */
    internal fun cacheResult(docId: Int, result: DrmResult) {
        // Overwrites any earlier result for the docId; ConcurrentHashMap allows concurrent calls
        // to write without extra locking.
        licenseCache[docId] = result
    }

    /**
     * Processes DRM for downloaded content using cached data when valid.
     */
    internal suspend fun processDownloadedDrm(request: DrmDocRequest, licenseData: DrmLicenseData?, hasConnection: Boolean): DrmResult? {
        val docId = request.docId
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "Processing DRM for downloaded content (docId: $docId)")

        // A request without DRM passes with no license checks at all and is still recorded below
        // as a cache hit.
        val (isValid, reason) = if (!request.hasDrm()) {
            Pair(true, null)
        } else if (!isLicenseValid(licenseData)) {
            Pair(false, "Cached DRM license is invalid or corrupted for docId: $docId")
        } else {
            // The !! is safe here because isLicenseValid returned true, so licenseData is
            // non-null.
            val timeInMillis = Calendar.getInstance().timeInMillis
            val expiration = licenseData!!.expirationTimeMs
            if (timeInMillis >= expiration) {
                Pair(false, "Cached DRM license is expired for docId: $docId")
            } else if (timeInMillis >= expiration - 259200000L) {
                Pair(false, "Cached DRM license is near expiration for docId: $docId")
            } else {
                Logger.logInfoWithTag("WidevineDrmLicenseManager", "Cached DRM license validation passed for docId: $docId")
                Pair(true, null)
            }
        }

        // The result is stored before returning so that licenseCache reflects this outcome for the
        // docId.
        if (isValid) {
            Logger.logInfoWithTag("WidevineDrmLicenseManager", "Cached DRM license is valid for downloaded content (docId: $docId)")
            val result = createLicenseResult(
                request, licenseData,
                CacheLookupResult.CACHE_HIT,
                FallbackStatus.CACHED_LICENSE_VALID
            )
            cacheResult(docId, result)
            return result
        }

        // Cached license validation failed
        Logger.logWarningWithTag("WidevineDrmLicenseManager", "Cached DRM license validation failed for downloaded content (docId: $docId): $reason")

        // Without a connection the invalid license can't be refreshed
        if (!hasConnection) {
            // The error result, with reason as its message, is cached before the throw, so the
            // failure stays recorded in licenseCache while the caller sees only the exception.
            val result = createLicenseResult(
                request, licenseData,
                CacheLookupResult.ERROR,
                FallbackStatus.OFFLINE_NO_LICENSE,
                "cached_license_invalid_offline",
                reason
            )
            cacheResult(docId, result)
            Logger.logError("WidevineDrmLicenseManager", "Cannot refresh invalid DRM license - no internet connection (docId: $docId)")
            throw IllegalStateException("Invalid cached DRM license and no internet connection available for refresh")
        }

        Logger.logInfoWithTag("WidevineDrmLicenseManager", "Falling back to network DRM refresh for downloaded content (docId: $docId)")
        // Passing true marks the downloaded-content path; processStreamingDrm passes false.
        val job = LicenseFetchJob(request, this, licenseData, true)
        // fetch runs inside coroutineContext and its result is cast to DrmResult, so any other
        // type would throw ClassCastException.
        val result = CoroutineLauncher
            .withContext(this.coroutineContext) { job.fetch() } as DrmResult
        // Only a fetch with a null errorType is relabelled with the network-fallback status and
        // cached here. An error result is returned exactly as fetch produced it, without caching
        // in this method.
        if (result.errorType == null) {
            val fallbackResult = DrmResult.Companion.withFallback(result, FallbackStatus.CACHED_LICENSE_INVALID_NETWORK_FALLBACK)
            cacheResult(request.docId, fallbackResult)
            return fallbackResult
        }
        return result
    }

    /**
     * Processes DRM for offline playback; requires a cached license.
     */
    internal fun processOfflineDrm(request: DrmDocRequest, licenseData: DrmLicenseData?): DrmResult {
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "Processing DRM for offline playback (docId: ${request.docId})")
        val docId = request.docId
        // Unlike processDownloadedDrm, this checks only the URL and bytes, so headers and
        // expiration do not decide offline playback.
        if (!hasLicenseData(licenseData)) {
            val hasDrm = request.hasDrm()
            val savedDrm = if (licenseData == null) "null" else "exists"
            val licenseValid = licenseData?.licenseBytes != null
            Logger.logError(
                "WidevineDrmLicenseManager",
                "OFFLINE_DRM_FAILURE: No valid cached license for docId=$docId hasDrm=$hasDrm savedDrm=$savedDrm licenseValid=$licenseValid"
            )
            // The error result is cached before the throw, so licenseCache records the offline
            // failure for the docId.
            cacheResult(
                docId,
                createLicenseResult(
                    request, licenseData,
                    CacheLookupResult.ERROR,
                    FallbackStatus.OFFLINE_NO_LICENSE,
                    "offline_no_license",
                    "DRM content requires internet connection to download license, but device is offline"
                )
            )
            throw IllegalStateException("DRM content requires internet connection to download license, but device is offline")
        }
        // hasLicenseData passed, so licenseData is non-null at this point.
        val licenseSize = licenseData?.licenseBytes?.size ?: 0
        Logger.logInfoWithTag(
            "WidevineDrmLicenseManager",
            "DRM content ready for offline playback with cached license (docId: $docId, licenseSize: $licenseSize bytes)"
        )
        val result = createLicenseResult(
            request, licenseData,
            CacheLookupResult.CACHE_HIT,
            FallbackStatus.CACHED_LICENSE_VALID
        )
        cacheResult(docId, result)
        return result
    }

    /**
     * Processes DRM for streaming content using network licenses.
     */
    internal suspend fun processStreamingDrm(request: DrmDocRequest, licenseData: DrmLicenseData?): DrmResult {
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "Processing DRM for streaming content (docId: ${request.docId})")
        // Streaming always fetches from the network, handing the stored licenseData to the job
        // with false as the flag.
        val job = LicenseFetchJob(request, this, licenseData, false)
        val result = CoroutineLauncher.withContext(this.coroutineContext) { job.fetch() } as DrmResult
        Logger.logInfoWithTag("WidevineDrmLicenseManager", "DRM processed for streaming playback (docId: ${request.docId})")
        // A successful result is relabelled NOT_APPLICABLE and then cached. An error result is
        // returned without caching in this method.
        if (result.errorType == null) {
            val fallbackResult = DrmResult.Companion.withFallback(result, FallbackStatus.NOT_APPLICABLE)
            cacheResult(request.docId, fallbackResult)
            return fallbackResult
        }
        return result
    }

    /**
     * Checks whether the exception or one of its causes is a network failure.
     */
    internal fun isNetworkError(e: Exception): Boolean {
        // Matching is by type, so subclasses count too; for example, a ConnectException is a
        // SocketException and therefore a network error.
        if (e is UnknownHostException || e is SocketTimeoutException || e is SocketException) {
            return true
        }
        // Walks the cause chain, so an exception whose cause's cause is an UnknownHostException
        // still returns true.
        var cause = e.cause
        while (cause != null) {
            if (cause is UnknownHostException || cause is SocketTimeoutException || cause is SocketException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    /**
     * Gets the Widevine security level
     * @return Security level string or null if unavailable
     */
    fun getSecurityLevel(): String? {
        // Any stored value returns early, including "UNAVAILABLE" after a failed query.
        securityLevel?.let { return it }

        return try {
            // Creating MediaDrm for the Widevine scheme throws on devices without Widevine
            // support, and the catch below handles that case.
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            securityLevel = mediaDrm.getPropertyString("securityLevel")
            val propertyString = mediaDrm.getPropertyString("systemId")
            val bytePropertieLogRes =
                mediaDrm.getPropertyByteArray("deviceUniqueId").joinToString("") {
                    "%02x".format(
                        it
                    )
                }

            Logger.logInfoWithTag("WidevineDrmLicenseManager", "Widevine version: $propertyString")
            Logger.logInfoWithTag("WidevineDrmLicenseManager", "Device DRM ID: $bytePropertieLogRes")
            mediaDrm.release()
            securityLevel
        } catch (e: Exception) {
            Logger.logErrorReport(e, "WidevineDrmLicenseManager", "Error checking Widevine security level")
            // Stores "UNAVAILABLE" so later calls skip MediaDrm and return that string, while this
            // call itself returns null.
            securityLevel = "UNAVAILABLE"
            null
        }
    }
}
