/*
 * Serializable ConfigStore record holding a document id, a playlist URL and an offline-playback
 * expiry in milliseconds.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Podcast(override val docId: Int,
                   override val playlistUrl: String,
                   val offlinePlaybackExpireTimeMs: Long) : ConfigStore()
