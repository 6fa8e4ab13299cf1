/*
 * Immutable search recommendation entry. It carries a document's catalog, reading, rating,
 * restriction and preview fields as StateSink overrides, plus three fields of its own: the search
 * session id, and the analytics id and position of the module that shows it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * As a data class it gets equals, hashCode, copy and componentN over every constructor property.
 * That includes isSaved, a Flow, which is compared by its own equals, so two entries with
 * otherwise identical fields are equal only when their isSaved flows are equal.
 */
data class SearchRecommendationDocument(
    val searchSessionId: String,
    override val id: Int,
    override val title: String,
    override val secondarySubtitle: String?,
    override val author: String,
    override val narrator: String?,
    override val thumbnailBadgeBitmask: Long,
    override val documentType: DocumentType,
    override val readerType: ReaderType,
    override val enclosingMembership: Preconditions2,
    override val canonicalDocument: ThumbnailData?,
    override val description: String?,
    override val shortDescription: String?,
    override val fullDescription: String?,
    override val publisher: ContributionItem?,
    override val progress: TrackedReadingProgress?,
    override val uploader: String?,
    override val seriesMembership: MembershipType,
    override val seriesInfo: MembershipInfo2?,
    override val globalReadingSpeedWPM: Float,
    override val wordCount: Int,
    override val restrictionOrThrottling: AnalyticsLogger2,
    override val rating: Rating,
    override val pageCount: Int,
    override val runtimeMillis: Long,
    override val releaseDateMillis: Long,
    override val analyticsId: String?,
    override val interests: Empty,
    override val crosslinkFrom: BrandIdentity?,
    override val isSaved: Flow<*>,
    override val restrictionType: RestrictionSet,
    val moduleAnalyticsId: String,
    val modulePosition: Int,
    override val readingTimeMinutes: Int,
    override val catalogTier: CatalogTier?,
    override val isUnlocked: Boolean,
    override val contentPreviewType: PreviewMode
) : StateSink
