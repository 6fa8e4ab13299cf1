package unnamed

import kotlinx.serialization.Serializable

/**
 * One stream key of a downloaded audiobook or episode as the stream key store keeps it in JSON
 * (see StreamKeyStore): the period, the track group in it, and the track in that group.
 */
@Serializable
data class DownloadedStreamKeys(
    val periodIndex: Int,
    val groupIndex: Int,
    val streamIndex: Int,
)
