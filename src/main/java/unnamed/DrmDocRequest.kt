package unnamed

import kotlinx.serialization.Serializable

/**
 * The audio request of an audiobook: the document, the playlist (DASH manifest) to stream it from
 * and when that playlist expires, the stream token and its expiry, and the Widevine licence server
 * with the headers its requests carry (the merchant's "x-dt-custom-data"). Built from the
 * audiobook token result; a podcast episode is a [Podcast]. Times are epoch milliseconds.
 */
@Serializable
data class DrmDocRequest(
    override val docId: Int,
    override val playlistUrl: String,
    @JvmField val playlistExpireTimeMs: Long,
    @JvmField val token: String,
    @JvmField val tokenExpireTimeMs: Long,
    @JvmField val licenseServerUrl: String?,
    @JvmField val headers: Map<String, String>?,
) : ConfigStore() {

    /** Whether the audio is Widevine protected: only then does the request name a licence server. */
    fun hasDrm(): Boolean = !licenseServerUrl.isNullOrBlank()
}
