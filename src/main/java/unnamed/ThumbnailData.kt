package unnamed

/**
 * A catalogue document as the app's screens and use cases see it (book, audiobook, article,
 * podcast episode, ...): its identity, texts, kind, series membership, reading figures and access.
 * Implementations are immutable snapshots built from the server or the local database.
 *
 * publisher, rating, isSaved, seriesInfo, enclosingMembership, restrictionOrThrottling,
 * restrictionType and catalogTier are typed by each implementation (they override these with
 * their own types); callers read them through those types.
 */
interface ThumbnailData {
    val id: Int
    val title: String
    val secondarySubtitle: String?
    val author: String
    val narrator: String?
    val description: String?
    val shortDescription: String?
    val fullDescription: String?
    val publisher: Any?
    val thumbnailBadgeBitmask: Long
    val seriesMembership: MembershipType
    val canonicalDocument: ThumbnailData?
    val seriesInfo: Any?
    val documentType: DocumentType
    val readerType: ReaderType
    val enclosingMembership: Any
    val globalReadingSpeedWPM: Float
    val releaseDateMillis: Long
    val rating: Any
    val progress: TrackedReadingProgress?
    val uploader: String?
    val wordCount: Int
    val restrictionOrThrottling: Any
    val pageCount: Int
    val runtimeMillis: Long
    val interests: List<*>
    val crosslinkFrom: BrandIdentity?
    val isSaved: Any
    val readingTimeMinutes: Int
    val restrictionType: Any
    val catalogTier: Any?
    val isUnlocked: Boolean
    val contentPreviewType: PreviewMode
}
