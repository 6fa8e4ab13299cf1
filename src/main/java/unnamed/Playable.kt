/*
 * A MediaEntry that holds a media id with its title, subtitle, description and image URL.
 */
package unnamed

data class Playable(
    val mediaId: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String
) : MediaEntry()
