/*
 * Header data for an upsell shown from a document, with an optional thumbnail and texts.
 */
package unnamed

data class HeaderSubscribeFromDocumentUpsell(
    val documentThumbnailModel: ThumbnailModel?,
    val title: String,
    val subtitle: String?,
    val badge: DocumentBadge?,
    val tagline: String?,
    val webCheckoutEnabled: Boolean,
) : HeaderBase()
