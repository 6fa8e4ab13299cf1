package unnamed

/**
 * Documents to take out of the user's collections of one kind, queued for the server:
 * SyncEnqueuer.dispatch writes it as the work's JSON input ("sync.object.data.json") and
 * CollectionItemRemovalSyncWorker reads it back and updates each matching collection.
 */
class CollectionItemRemoval(
    @JvmField val collectionName: String,
    @JvmField val documentIds: IntArray,
)
