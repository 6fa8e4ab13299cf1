package unnamed

/** A library row asks its host to refresh the documents with these server ids. */
class DocumentIdsAction(val documents: List<Int>) : ItemPayload
