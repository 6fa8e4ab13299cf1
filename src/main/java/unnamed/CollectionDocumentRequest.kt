package unnamed

/**
 * One document added to one collection, for its row in the local collection listings
 * (CollectionListingUpdater; built by TypedHolder3.addDocumentsToCollection as
 * (collection server id, document server id, false)). The listing updater reads the collection's
 * id as [docId] and the document's as [kind]; [flag] is stored as the listing's deleted status.
 */
class CollectionDocumentRequest(
    @JvmField val docId: Int,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
)
