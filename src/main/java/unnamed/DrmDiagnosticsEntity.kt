package unnamed

/**
 * Entity representing DRM diagnostics.
 */
data class DrmDiagnosticsEntity(
    // Device Security Info
    val securityLevel: String?,
    
    // License Validity Info
    val licenseExpired: Boolean?,
    val licenseNearExpiration: Boolean?,
    val licenseExpirationHours: Long?,
    val hasValidLicense: Boolean?,
    
    // Cache Info
    val cacheStatus: String?,
    val offlineStatus: String?,
    
    // Error Info
    val errorType: String?,
    val errorMessage: String?,
    
    // License Request Info
    val hasHeaders: Boolean?,
    val hasLicenseUrl: Boolean?,
    val tokenRefreshFailed: Boolean?
)
