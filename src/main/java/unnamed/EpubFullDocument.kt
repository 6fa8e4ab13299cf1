/*
 * Value object holding one EPUB document's metadata, chapter list, word and page counts and access
 * state. As a data class it compares every property, and chapters is a mutable ArrayList, so
 * equality and hashCode follow later changes to its contents.
 */
package unnamed

data class EpubFullDocument(
    val id: Int,
    val title: String,
    val secondarySubtitle: String?,
    val author: String,
    val documentType: DocumentType,
    val shortDescription: String?,
    val publisherId: Int?,
    val seriesMembership: MembershipType,
    val shareType: CopyTextType,
    val chapters: ArrayList<Chapter>,
    val seriesInfo: MembershipInfo2,
    val wordCount: Long,
    val pageCount: Int,
    val shouldPromptToSave: Boolean,
    val accessToken: EpubAccessToken?,
    val restrictionOrThrottling: RestrictionOrThrottling,
    val catalogTier: CatalogTier?
)
