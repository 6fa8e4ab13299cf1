/*
 * Carries the fields of a fully fetched audiobook and exposes them through TitledIdentifiable by
 * mapping each interface property to one of its own fields. Generic callers therefore read values
 * under different names. For example, the abridged flag arrives as isFavorite, the author as
 * subtitle, the chapters as tags, and the preview threshold as startTime.
 */
package unnamed

/**
 * Represents a fully fetched audiobook as a [TitledIdentifiable].
 */
internal data class AudiobookFullDocument(
    override val id: Int,
    override val title: String,
    val author: String,
    val secondarySubtitle: String?,
    val documentType: DocumentType?,
    val shortDescription: String?,
    val publisherId: Int?,
    val seriesMembership: MembershipType?,
    val seriesInfo: MembershipInfo2?,
    val hasReachedPreviewThreshold: Boolean,
    val previewThresholdMs: Long?,
    val isAbridged: Boolean,
    val chaptersCount: Int,
    val chapters: List<Chapter>,
    val runtimeMillis: Long,
    val audioStream: AudioStreamSummary?,
    val shouldPromptToSave: Boolean,
    val shareType: CopyTextType,
    val restrictionOrThrottling: RestrictionOrThrottling?,
    val fileSizeBytes: Long
) : TitledIdentifiable {
    override val badge: RestrictionOrThrottling?
        get() = restrictionOrThrottling
    override val description: String?
        get() = secondarySubtitle
    override val isFavorite: Boolean
        get() = isAbridged
    override val thumbnail: DocumentType?
        get() = documentType
    override val tags: List<Chapter>?
        get() = chapters
    override val owner: AudioStreamSummary?
        get() = audioStream
    override val startTime: Long?
        get() = previewThresholdMs
    /**
     * This is a byte count, not a time: a 5,000,000-byte file reports endTime 5000000.
     */
    override val endTime: Long?
        get() = fileSizeBytes
    override val status: MembershipInfo2?
        get() = seriesInfo
    override val subtitle: String?
        get() = author
}
