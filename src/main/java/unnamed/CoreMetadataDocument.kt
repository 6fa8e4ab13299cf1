/*
 * Holds one document's catalog metadata as an immutable ThumbnailData value, with equality,
 * hashing and text form written out by hand over every constructor property. equals and hashCode
 * walk the properties in the same order, and both descend into canonicalDocument, so two documents
 * match only if their canonical documents match as well. publisherId is the one property not
 * declared by ThumbnailData, yet it still takes part in all three methods.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * All properties are vals set once here, but hashCode is computed anew on each call, so a document
 * used as a map key keeps its hash only while the objects it holds, such as interests, keep
 * theirs.
 */
class CoreMetadataDocument(
    override val id: Int,
    override val title: String,
    override val secondarySubtitle: String?,
    override val author: String,
    override val narrator: String?,
    override val description: String?,
    override val shortDescription: String?,
    override val fullDescription: String?,
    val publisherId: Int,
    override val publisher: ContributionItem?,
    override val thumbnailBadgeBitmask: Long,
    override val seriesMembership: MembershipType,
    override val canonicalDocument: CoreMetadataDocument?,
    override val seriesInfo: MembershipInfo2,
    override val documentType: DocumentType,
    override val readerType: ReaderType,
    override val enclosingMembership: Preconditions2,
    override val globalReadingSpeedWPM: Float,
    override val releaseDateMillis: Long,
    override val rating: com.solvirel.api.models.Rating,
    override val progress: TrackedReadingProgress?,
    override val uploader: String?,
    override val wordCount: Int,
    override val restrictionOrThrottling: RestrictionOrThrottling,
    override val pageCount: Int,
    override val runtimeMillis: Long,
    override val interests: List<*>,
    override val crosslinkFrom: BrandIdentity?,
    override val isSaved: Flow<*>,
    override val readingTimeMinutes: Int,
    override val restrictionType: RestrictionSet,
    override val catalogTier: CatalogTier?,
    override val isUnlocked: Boolean,
    override val contentPreviewType: PreviewMode,
) : ThumbnailData {

    // Identity is checked first; otherwise every property must match, compared with == so nullable
    // ones count as equal when both are null. globalReadingSpeedWPM uses compareTo instead, which
    // treats NaN as equal to NaN and 0.0f as unequal to -0.0f, the same way Float.hashCode below
    // tells them apart.
    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else other is CoreMetadataDocument &&
                id == other.id &&
                title == other.title &&
                secondarySubtitle == other.secondarySubtitle &&
                author == other.author &&
                narrator == other.narrator &&
                description == other.description &&
                shortDescription == other.shortDescription &&
                fullDescription == other.fullDescription &&
                publisherId == other.publisherId &&
                publisher == other.publisher &&
                thumbnailBadgeBitmask == other.thumbnailBadgeBitmask &&
                seriesMembership == other.seriesMembership &&
                canonicalDocument == other.canonicalDocument &&
                seriesInfo == other.seriesInfo &&
                documentType == other.documentType &&
                readerType == other.readerType &&
                enclosingMembership == other.enclosingMembership &&
                globalReadingSpeedWPM.compareTo(other.globalReadingSpeedWPM) == 0 &&
                releaseDateMillis == other.releaseDateMillis &&
                rating == other.rating &&
                progress == other.progress &&
                uploader == other.uploader &&
                wordCount == other.wordCount &&
                restrictionOrThrottling == other.restrictionOrThrottling &&
                pageCount == other.pageCount &&
                runtimeMillis == other.runtimeMillis &&
                interests == other.interests &&
                crosslinkFrom == other.crosslinkFrom &&
                isSaved == other.isSaved &&
                readingTimeMinutes == other.readingTimeMinutes &&
                restrictionType == other.restrictionType &&
                catalogTier == other.catalogTier &&
                isUnlocked == other.isUnlocked &&
                contentPreviewType == other.contentPreviewType

    // Folds each property into h with the usual multiply-by-31 step, in the order equals checks
    // them, with a null counting as 0; the Int arithmetic wraps silently on overflow. For example,
    // with id 2 and a title whose hash is 5, h is 2 after the first line and 2*31+5 = 67 after the
    // second.
    override fun hashCode(): Int {
        var h = id.hashCode()
        h = h * 31 + title.hashCode()
        h = h * 31 + (secondarySubtitle?.hashCode() ?: 0)
        h = h * 31 + author.hashCode()
        h = h * 31 + (narrator?.hashCode() ?: 0)
        h = h * 31 + (description?.hashCode() ?: 0)
        h = h * 31 + (shortDescription?.hashCode() ?: 0)
        h = h * 31 + (fullDescription?.hashCode() ?: 0)
        h = h * 31 + publisherId.hashCode()
        h = h * 31 + (publisher?.hashCode() ?: 0)
        h = h * 31 + thumbnailBadgeBitmask.hashCode()
        h = h * 31 + seriesMembership.hashCode()
        h = h * 31 + (canonicalDocument?.hashCode() ?: 0)
        h = h * 31 + seriesInfo.hashCode()
        h = h * 31 + documentType.hashCode()
        h = h * 31 + readerType.hashCode()
        h = h * 31 + enclosingMembership.hashCode()
        // Float.hashCode hashes the bit pattern, so all NaN values share one hash while 0.0f and
        // -0.0f differ, as the compareTo check in equals requires.
        h = h * 31 + globalReadingSpeedWPM.hashCode()
        h = h * 31 + releaseDateMillis.hashCode()
        h = h * 31 + rating.hashCode()
        h = h * 31 + (progress?.hashCode() ?: 0)
        h = h * 31 + (uploader?.hashCode() ?: 0)
        // Int properties are added as they are, since an Int's hash is its own value.
        h = h * 31 + wordCount
        h = h * 31 + restrictionOrThrottling.hashCode()
        h = h * 31 + pageCount
        h = h * 31 + runtimeMillis.hashCode()
        // A List hashes its elements in order, so two lists that == finds equal, with the same
        // elements in the same order, also hash alike.
        h = h * 31 + interests.hashCode()
        h = h * 31 + (crosslinkFrom?.hashCode() ?: 0)
        h = h * 31 + isSaved.hashCode()
        h = h * 31 + readingTimeMinutes
        h = h * 31 + restrictionType.hashCode()
        h = h * 31 + (catalogTier?.hashCode() ?: 0)
        h = h * 31 + isUnlocked.hashCode()
        h = h * 31 + contentPreviewType.hashCode()
        return h
    }

    // Lists every property as name=value in declaration order, with strings unquoted, so a null
    // narrator and the text null print the same way; a non-null canonicalDocument prints its whole
    // toString nested inside.
    override fun toString(): String =
        "CoreMetadataDocument(" +
            "id=$id, " +
            "title=$title, " +
            "secondarySubtitle=$secondarySubtitle, " +
            "author=$author, " +
            "narrator=$narrator, " +
            "description=$description, " +
            "shortDescription=$shortDescription, " +
            "fullDescription=$fullDescription, " +
            "publisherId=$publisherId, " +
            "publisher=$publisher, " +
            "thumbnailBadgeBitmask=$thumbnailBadgeBitmask, " +
            "seriesMembership=$seriesMembership, " +
            "canonicalDocument=$canonicalDocument, " +
            "seriesInfo=$seriesInfo, " +
            "documentType=$documentType, " +
            "readerType=$readerType, " +
            "enclosingMembership=$enclosingMembership, " +
            "globalReadingSpeedWPM=$globalReadingSpeedWPM, " +
            "releaseDateMillis=$releaseDateMillis, " +
            "rating=$rating, " +
            "progress=$progress, " +
            "uploader=$uploader, " +
            "wordCount=$wordCount, " +
            "restrictionOrThrottling=$restrictionOrThrottling, " +
            "pageCount=$pageCount, " +
            "runtimeMillis=$runtimeMillis, " +
            "interests=$interests, " +
            "crosslinkFrom=$crosslinkFrom, " +
            "isSaved=$isSaved, " +
            "readingTimeMinutes=$readingTimeMinutes, " +
            "restrictionType=$restrictionType, " +
            "catalogTier=$catalogTier, " +
            "isUnlocked=$isUnlocked, " +
            "contentPreviewType=$contentPreviewType" +
            ")"
}
