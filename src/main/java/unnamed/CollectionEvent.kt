package unnamed

/**
 * An event representing state changes to a collection.
 */
public data class CollectionEvent(
  val collectionId: Int,
  val action: ChangeType?,
  val docIds: List<Int>?,
)
