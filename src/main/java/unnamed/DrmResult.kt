package unnamed

/**
 * The outcome of getting a Widevine license for one document, with the details logged for
 * debugging: where the license came from, the device security level, expiry flags and the error,
 * if any. DrmResult() is the result for a document without DRM.
 */
data class DrmResult(
    val status: CacheLookupResult = CacheLookupResult.NO_DRM,
    val fallbackReason: FallbackStatus? = null,
    val securityLevel: String? = null,
    val isExpired: Boolean? = null,
    val isExpiringSoon: Boolean? = null,
    val hoursUntilExpiration: Long? = null,
    val isLicenseDataValid: Boolean? = null,
    val isHeadersValid: Boolean? = null,
    val isUrlValid: Boolean? = null,
    val fromNetwork: Boolean = false,
    val errorType: String? = null,
    val errorMessage: String? = null,
) {
    companion object {
        /** The same result with [reason] as its fallback reason. */
        fun withFallback(result: DrmResult, reason: FallbackStatus): DrmResult =
            result.copy(fallbackReason = reason)
    }
}
