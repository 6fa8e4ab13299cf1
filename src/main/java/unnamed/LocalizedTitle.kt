/*
 * Pairs a serializable title with an audio route; toString gives the bare title for Unknown,
 * otherwise "name (title)".
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTitle(
    val title: String,
    val style: AudioRoute = AudioRoute.Unknown
) : LazyHolder2() {

    override fun toString(): String = when (style) {
        AudioRoute.Unknown -> title
        else -> "${style.name} ($title)"
    }
}
