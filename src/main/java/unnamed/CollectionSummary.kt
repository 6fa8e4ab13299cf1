package unnamed

/**
 * A collection as the app lists it (CompatHelper.toCollectionSummary, from the Room collection):
 * its server id (0 when it has none yet), its title, whether it is a trusted source's, and its kind.
 */
data class CollectionSummary(
    val id: Int,
    val title: String?,
    val isTrustedSource: Boolean,
    val kind: CollectionKind,
)

/** A collection curated by the editors, or a list a user made. */
enum class CollectionKind {
    CURATED,
    LIST,
}
