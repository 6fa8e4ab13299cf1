package unnamed

/**
 * DRM data for playing back an audio document offline.
 */
data class OfflineAudioDrmEntity(
    val docId: Int,
    val playbackUrl: String,
    val token: String,
    val licenseServerUrl: String?,
    val merchantMetadata: String?,
    val headerTokenExpireTimeSec: Long
)
