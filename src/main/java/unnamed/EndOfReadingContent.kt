/*
 * Holds an immutable snapshot of one document's display metadata under the ThumbnailData contract,
 * plus a link to the next document in its series. Because it is a data class, equality, hashing
 * and copy cover every constructor property, so two instances are equal only if their nested next
 * documents and their isSaved flows are equal too.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * nextDocumentInSeries is the only property not taken from ThumbnailData; it nests another
 * instance, so a series chain ends where it is null.
 */
data class EndOfReadingContent(
    override val id: Int,
    override val title: String,
    override val secondarySubtitle: String?,
    override val author: String,
    override val narrator: String?,
    override val thumbnailBadgeBitmask: Long,
    override val documentType: DocumentType,
    override val readerType: ReaderType,
    override val enclosingMembership: SCChannelEnclosingMembership,
    override val description: String?,
    override val shortDescription: String?,
    override val fullDescription: String?,
    override val publisher: ContributionItem?,
    override val uploader: String?,
    override val globalReadingSpeedWPM: Float,
    override val wordCount: Int,
    override val progress: TrackedReadingProgress?,
    override val restrictionOrThrottling: RestrictionOrThrottling,
    override val seriesMembership: MembershipType,
    override val seriesInfo: MembershipInfo2,
    override val canonicalDocument: CoreMetadataDocument?,
    val nextDocumentInSeries: EndOfReadingContent?,
    override val rating: com.solvirel.api.models.Rating,
    override val pageCount: Int,
    override val runtimeMillis: Long,
    override val releaseDateMillis: Long,
    override val interests: List<Interest>,
    override val crosslinkFrom: BrandIdentity?,
    override val isSaved: Flow<*>,
    override val readingTimeMinutes: Int,
    override val catalogTier: CatalogTier?,
    override val isUnlocked: Boolean,
    override val contentPreviewType: PreviewMode,
    override val restrictionType: RestrictionSet
) : ThumbnailData
