package unnamed

/**
 * Data class representing an embedded message
 */
data class EmbeddedMessageDataModel(
    val messageId: String,
    val placementId: Long,
    val headline: String?,
    val subheadline: String?,
    val docTitle: String?,
    val docId: Int?,
    val docType: String?,
    val ctaCopy: String?,
    val ctaLink: String?,
    val thumbnailUrl: String?,
    val messageType: String?,
    val dismissable: Boolean,
    val layoutType: String?
)
