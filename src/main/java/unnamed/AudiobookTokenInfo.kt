/*
 * Bundles a document's playback URL, token, optional license details and token expiry.
 */
package unnamed

data class AudiobookTokenInfo(
    val docId: Int,
    val playbackUrl: String,
    val token: String,
    val licenseServerUrl: String?,
    val merchantMetadata: String?,
    val headerTokenExpireTimeSec: Long,
)
