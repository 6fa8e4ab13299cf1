/*
 * Holds one followable document's catalog, progress and access fields, and exposes them through
 * the AccountInfo interface by overriding its properties. The isFollowing and followId fields have
 * no override, so code that sees only an AccountInfo cannot read them. Because this is a data
 * class, equals, hashCode, copy and componentN cover every constructor parameter, including the
 * follow fields.
 */
package unnamed

/**
 * progress is the only parameter with a default. Because required parameters follow it, a caller
 * who omits progress must pass the later arguments by name.
 */
data class FollowableDocument(
    override val id: Int,
    override val title: String,
    override val author: String,
    override val narrator: String?,
    override val progress: DocumentStatus? = null,
    override val secondarySubtitle: String?,
    override val thumbnailBadgeBitmask: Long,
    override val documentType: DocumentType,
    override val readerType: ReaderType,
    override val enclosingMembership: MembershipInfo2,
    override val description: String?,
    override val shortDescription: String?,
    override val fullDescription: String?,
    override val publisher: Publication?,
    override val uploader: String?,
    override val seriesMembership: MembershipType,
    override val seriesInfo: SeriesInfo,
    override val canonicalDocument: AccountInfo?,
    override val globalReadingSpeedWPM: Float,
    override val wordCount: Int,
    override val restrictionOrThrottling: ModuleEntity,
    override val runtimeMillis: Long,
    override val pageCount: Int,
    override val rating: Rating,
    override val releaseDateMillis: Long,
    override val crosslinkFrom: CrosslinkSource?,
    override val isSaved: SavedState,
    val isFollowing: Boolean,
    val followId: Int,
    override val readingTimeMinutes: Int,
    override val catalogTier: CatalogTier?,
    override val isUnlocked: Boolean,
    override val contentPreviewType: PreviewMode,
    override val restrictionType: BaseScope,
) : AccountInfo {

    override val items: List<Any>
        get() = TODO("Not yet implemented")
}
