package unnamed

import kotlinx.serialization.Serializable

/**
 * A request to play audio (AudioRequest): the document and the playlist to stream it from.
 * [Podcast] is one kind.
 */
@Serializable
sealed class ConfigStore {
    abstract val docId: Int
    abstract val playlistUrl: String
}
