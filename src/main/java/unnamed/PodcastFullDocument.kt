/*
 * Carries the fields of a fully fetched podcast and maps them onto the TitledIdentifiable
 * properties field by field. Generic callers read the author as subtitle, the chapters as tags and
 * the audio stream as owner. previewThresholdMs defaults to null and chaptersCount to 0 when
 * omitted.
 */
package unnamed

/**
 * Represents a fully fetched podcast as a [TitledIdentifiable].
 */
internal data class PodcastFullDocument(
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
    val previewThresholdMs: Long? = null,
    val isAbridged: Boolean,
    val chaptersCount: Int = 0,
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
    /**
     * Fixed to null, so a podcast built with previewThresholdMs = 30000 still reports no
     * startTime.
     */
    override val startTime: Long?
        get() = null
    /**
     * This reports the file size in bytes, not a time value.
     */
    override val endTime: Long?
        get() = fileSizeBytes
    override val status: MembershipInfo2?
        get() = seriesInfo
    override val subtitle: String?
        get() = author
}
