package unnamed

import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.CollectionLegacy

/**
 * The local half of taking documents out of a collection, run on the collections repository once
 * the server has deleted them (TypedHolder3.addToCollections, through SuspendLambdaSwitch kind 23,
 * for the titles removed from the library). Kind 9: each document's listing is marked deleted, the
 * documents' ids leave the collection's ids, its count and update time follow, and it is stored.
 * [holder] is the collections manager that asked.
 */
class SwitchLambda3(
    @Suppress("unused") private val holder: TypedHolder3,
    private val collection: CollectionLegacy,
    private val docs: List<Document>,
    private val kind: Int,
) : suspend (CollectionRepository) -> Unit {

    override suspend fun invoke(repository: CollectionRepository) {
        when (kind) {
            9 -> {
                val allDocIds = LinkedHashSet<Int>(collection.docIds)
                for (d in docs) {
                    CollectionListingUpdater(repository, CollectionDocumentRequest(collection.serverId, d.serverId, false), 0).run()
                    allDocIds.remove(d.serverId)
                }
                val updatedDocIds = ArrayList(allDocIds)
                collection.docIds = updatedDocIds
                collection.documentCount = updatedDocIds.size
                collection.updatedAt = DateUtils.currentTimeSeconds().toLong()
                repository.save(collection)
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
