/*
 * Serializable media item whose id, title, subtitle, description and image URL are all non-null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Playable(
    override val mediaId: String,
    override val title: String,
    override val subtitle: String,
    override val description: String,
    override val imageUrl: String
) : PlayableBase()
