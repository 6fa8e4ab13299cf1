package unnamed

import kotlinx.serialization.Serializable

/**
 * A Widevine license as stored for offline playback: the license server URL, the request
 * headers, the license (key set) bytes and when it expires, in epoch milliseconds.
 */
@Serializable
data class DrmLicenseData(
    val url: String,
    val headers: Map<String, String>,
    val licenseBytes: ByteArray,
    val expirationTimeMs: Long,
)
