package unnamed

/**
 * What happened to a collection, carried by [CollectionEvent].
 */
enum class ChangeType {
    UPDATE,
    DELETE,
    FAILED,
}
