/*
 * Immutable values for one promo entry: headline texts, document ids, call-to-action text and
 * deeplink, content and layout type, optional editorial texts, campaign, and createdAt.
 */
package unnamed

data class PromoDrawerEntity(val headline: String,
                             val subheadline: String,
                             val docIds: List<Int>,
                             val ctaText: String,
                             val deeplink: String,
                             val contentType: DocumentType,
                             val moduleType: CardLayoutType,
                             val editorialHeader: String?,
                             val blurbTitle: String?,
                             val blurb: String?,
                             val campaign: String,
                             val createdAt: Long)
