/*
 * Holds one document's display content; only headline is non-null.
 */
package unnamed

data class SingleBook(
    val docId: Int?,
    val docType: String?,
    val docTitle: String?,
    val headline: String,
    val description: String?,
    val ctaText: String?,
    val ctaDeeplink: String?,
    val mediaUrl: String?
) : AppUtils2()
