package unnamed

/**
 * The DRM part of the audio diagnostics: license state, where it came from, and what went wrong.
 */
data class DrmInfo(
    val securityLevel: String?,
    val licenseExpired: Boolean?,
    val licenseNearExpiration: Boolean?,
    val licenseExpirationHours: Long?,
    val hasValidLicense: Boolean?,
    val cacheStatus: String?,
    val offlineStatus: String?,
    val errorType: String?,
    val errorMessage: String?,
    val hasHeaders: Boolean?,
    val hasLicenseUrl: Boolean?,
    val tokenRefreshFailed: Boolean?,
)
