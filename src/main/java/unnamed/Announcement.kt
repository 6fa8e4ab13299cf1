/*
 * Immutable headline record; body, call-to-action text and link, and image may each be null.
 */
package unnamed

data class Announcement(
    val headline: String,
    val body: String?,
    val ctaText: String?,
    val ctaDeeplink: String?,
    val imageUrl: String?,
) : Logger6()
