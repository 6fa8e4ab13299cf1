/*
 * Serializable playable entry pairing a media id with a title; toString prints both.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class DirectoryItem(
    val mediaId: String,
    val title: String
) : PlayableBase() {
    override fun toString(): String = "Directory(mediaId=$mediaId, title=$title)"
}
