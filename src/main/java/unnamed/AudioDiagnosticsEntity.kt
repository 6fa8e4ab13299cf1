/*
 * Flattens an audio diagnostics record into a map of analytics properties. toAnalyticsMap adds the
 * top-level fields first, then the recovery, error and DRM keys, each group only when that part is
 * present, and drops null values last. Keys keep the order in which they were added.
 */
package unnamed

/**
 * Diagnostics data for analytics events.
 */
data class AudioDiagnosticsEntity(
    val docId: Int?,
    val isDownloaded: Boolean?,
    val urlMatch: Boolean?,
    val domainMismatch: String?,
    val recovery: RecoveryInfo?,
    val error: ErrorDiagnosticsEntity?,
    val drm: DrmInfo?,
    val selectedBitrate: Int?,
    val selectedCodec: String?,
    val selectedSampleRate: Int?,
    val streamKeyCount: Int?
) {
    /**
     * Converts diagnostics data to a map for analytics properties
     * Only includes non-null values to avoid sending null to analytics
     */
    fun toAnalyticsMap(): LinkedHashMap<String, Any> {
        // Values are typed Any? so nested fields can go in without checks. The final step removes
        // the nulls, and because this map and filterValues both keep insertion order, the returned
        // map does too.
        val map = mutableMapOf<String, Any?>()
        
        // Add top-level diagnostics fields
        docId?.let { map["diagnostics_doc_id"] = it.toString() }
        // docId and isDownloaded are sent as strings, while the other top-level values keep their
        // type. For example, docId 42 and isDownloaded true become "42" and "true", but urlMatch
        // true stays the Boolean true.
        isDownloaded?.let { map["diagnostics_is_downloaded"] = it.toString() }
        urlMatch?.let { map["diagnostics_url_match"] = it }
        domainMismatch?.let { map["diagnostics_domain_mismatch"] = it }
        selectedBitrate?.let { map["diagnostics_selected_bitrate"] = it }
        selectedCodec?.let { map["diagnostics_selected_codec"] = it }
        selectedSampleRate?.let { map["diagnostics_selected_sample_rate"] = it }
        streamKeyCount?.let { map["diagnostics_stream_key_count"] = it }
        
        // Add recovery info
        recovery?.let {
            // All four recovery keys are written whenever recovery is present, even if some of
            // their values are null. The final filter then removes any of those keys whose value
            // is null.
            map.putAll(mapOf(
                "diagnostics_retry_count" to it.retryCount,
                "diagnostics_max_retries" to it.maxRetries,
                "diagnostics_max_retries_reached" to it.maxRetriesReached,
                "diagnostics_recovery_type" to it.recoveryType
            ))
        }
        
        // Add error info
        error?.let {
            map.putAll(mapOf(
                "diagnostics_error_code" to it.errorCode,
                "diagnostics_error_message" to it.errorMessage
            ))
        }
        
        // Add DRM info
        drm?.let {
            map.putAll(mapOf(
                "diagnostics_drm_security_level" to it.securityLevel,
                "diagnostics_drm_license_expired" to it.licenseExpired,
                "diagnostics_drm_license_near_expiration" to it.licenseNearExpiration,
                "diagnostics_drm_license_expiration_hours" to it.licenseExpirationHours,
                "diagnostics_drm_has_valid_license" to it.hasValidLicense,
                "diagnostics_drm_cache_status" to it.cacheStatus,
                "diagnostics_drm_offline_status" to it.offlineStatus,
                "diagnostics_drm_error_type" to it.errorType,
                "diagnostics_drm_error_message" to it.errorMessage,
                "diagnostics_drm_has_headers" to it.hasHeaders,
                "diagnostics_drm_has_license_url" to it.hasLicenseUrl,
                "diagnostics_drm_token_refresh_failed" to it.tokenRefreshFailed
            ))
        }
        
        // Filter out nulls
        return LinkedHashMap(map.filterValues { it != null }.mapValues { it.value as Any })
    }
}
