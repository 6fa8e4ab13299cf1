package unnamed

/**
 * A fully fetched shareable document (audiobook, podcast episode). The start and end times are
 * boxed, so either may be null. Kotlin members (was TitledIdentifiable.java, same JVM getters) so
 * that the Kotlin documents can implement them with `override val`.
 */
interface TitledIdentifiable {
    val endTime: Long?
    val badge: RestrictionOrThrottling?
    val thumbnail: DocumentType?
    val subtitle: String?
    val isFavorite: Boolean
    val status: MembershipInfo2?
    val startTime: Long?
    val title: String
    val tags: List<Chapter>?
    val description: String?
    val id: Int
    val owner: AudioStreamSummary?
}
